/*
 * Saved frame for a suspended MappingCollector.emit call. It holds the resumed result and the
 * state label, and when resumed it hands itself back to emit.
 */
package trimming;

import continuation.ContinuationImpl;
import coroutines.Continuation;
import app.beldevio.MappingCollector;

public final class FirstContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector flow;

    public FirstContinuation(final MappingCollector flow, final Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // By the Kotlin convention, setting the sign bit marks this frame as resumed while the low
        // bits keep its state.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
