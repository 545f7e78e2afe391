/*
 * Saved frame for the suspend call TrimmingViewModel.discardFaceCrop. It holds the locals kept
 * across suspension (name, view model, face-check session) and the state label. When resumed, it
 * re-enters that call with itself.
 */
package trimming;

import continuation.ContinuationImpl;
import facecheck.FaceCheckResult;

public final class ViewModelContinuation extends ContinuationImpl {
    public String name;
    public Object result;
    public int label;
    public TrimmingViewModel viewModel;
    public final TrimmingViewModel owner;
    public FaceCheckResult session;

    public ViewModelContinuation(final TrimmingViewModel owner, final ContinuationImpl interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // By the Kotlin convention, the sign bit flags a resumption. The second argument is passed
        // as null on re-entry.
        this.label |= Integer.MIN_VALUE;
        return TrimmingViewModel.discardFaceCrop(this.owner, null, this);
    }
}
