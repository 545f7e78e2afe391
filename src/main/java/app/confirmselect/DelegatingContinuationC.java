/*
 * Resumption record for FlowTransform.emit. invokeSuspend saves the result, sets state's top bit
 * and passes null and itself to delegate.emit, returning its value.
 */
package app.confirmselect;

import app.gallery.FlowTransform;

public final class DelegatingContinuationC extends I8.c_2 {
    public Object result;
    public int state;
    public final FlowTransform delegate;

    public DelegatingContinuationC(FlowTransform delegate, G8.a_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The lower 31 bits are kept; state 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
