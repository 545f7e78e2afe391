/*
 * Holds the resume value and label for one MappingCollector. When resumed, it calls owner.emit
 * again with a null value and this object as the continuation.
 */
package app.beldevio;

import app.coroutine.InterceptedContinuation;
import coroutines.Continuation;

/**
 * Resumes MappingCollector.emit after a suspension.
 */
public final class SuspendContinuationM extends InterceptedContinuation {

    public final MappingCollector owner;
    public Object result;
    public int label;

    public SuspendContinuationM(
            final MappingCollector owner,
            final Continuation completion
    ) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE sets bit 31 and keeps the rest, so a label of 1 becomes
        // 0x80000001.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
