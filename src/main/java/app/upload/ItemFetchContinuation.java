/*
 * Stores the suspended state of a FlowTransform emit call so that it can be resumed later.
 */
package app.upload;

import app.gallery.FlowTransform;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowTransform transform;

    public ItemFetchContinuation(FlowTransform flowTransform, Continuation continuation) {
        super(continuation);
        this.transform = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks label as a resumption, letting emit, when called again with this
        // object, reuse it instead of wrapping a new continuation.
        this.label |= 0x80000000;
        return this.transform.emit(null, this);
    }
}
