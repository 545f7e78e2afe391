/*
 * Holds the resume value and label for one PaperSizeViewModel. When resumed, it calls the static
 * loadToken again with that owner and this object and returns its result.
 */
package app.beldevio;

import app.coroutine.InterceptedContinuation;

/**
 * Resumes PaperSizeViewModel.loadToken after a suspension.
 */
public final class ContinuationN extends InterceptedContinuation {

    public final PaperSizeViewModel owner;
    public Object result;
    public PaperSizeViewModel source;
    public int label;

    public ContinuationN(final PaperSizeViewModel owner, final InterceptedContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets bit 31 and keeps the lower bits, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return PaperSizeViewModel.loadToken(this.owner, this);
    }
}
