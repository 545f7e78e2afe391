/*
 * Resumption record for FlowTransform.emit. invokeSuspend records the result, sets state's top bit
 * and calls delegate.emit with null and itself, returning emit's result.
 */
package app.confirmselect;

import app.gallery.FlowTransform;

public final class DelegatingContinuationG extends I8.c_2 {
    public Object result;
    public int state;
    public final FlowTransform delegate;

    public DelegatingContinuationG(FlowTransform delegate, G8.a_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the lower bits; state 6 becomes 0x80000006.
        this.state |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
