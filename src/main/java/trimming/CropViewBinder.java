/*
 * Pushes trimming state into the bound views. Each emitted item is a Pair of TrimmingImageState
 * and EditMode, and kind picks the handler. Kind 0 drives the confirm and save buttons. Any other
 * kind sets the image view's mode and shows or hides the zoom, rotate, hint, grid and reset
 * controls. A null image state leaves every view as it was, and neither handler suspends.
 */
package trimming;

import android.view.View;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;

import databinding.TrimmingBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CropViewBinder implements FlowCollector {
    public final int kind;
    public final TrimmingBinding binding;

    public CropViewBinder(final TrimmingBinding binding, final int n) {
        this.kind = n;
        this.binding = binding;
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        switch (this.kind) {
            case 0: {
                final Pair pair = (Pair)o;
                final TrimmingImageState trimmingImageState = (TrimmingImageState)pair.getFirst();
                final EditMode editMode = (EditMode)pair.getSecond();
                // Until an image state exists, the buttons keep whatever enabled state they
                // already had.
                if (trimmingImageState != null) {
                    // Only fixed mode lets the buttons follow confirmEnabled. For example, with
                    // confirmEnabled false, both confirm and save are disabled.
                    if (editMode instanceof FixedMode) {
                        final View confirmButton = this.binding.confirmButton;
                        final boolean confirmEnabled = trimmingImageState.confirmEnabled;
                        confirmButton.setEnabled(confirmEnabled);
                        this.binding.saveButton.setEnabled(confirmEnabled);
                    }
                    else {
                        // Every non-fixed mode, free mode included, disables both buttons whatever
                        // confirmEnabled says.
                        this.binding.confirmButton.setEnabled(false);
                        this.binding.saveButton.setEnabled(false);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                final Pair pair2 = (Pair)o;
                final TrimmingImageState trimmingImageState2 = (TrimmingImageState)pair2.getFirst();
                final EditMode editMode2 = (EditMode)pair2.getSecond();
                if (trimmingImageState2 != null) {
                    final TrimmingBinding binding = this.binding;
                    // The mode is handed to the image view before the branch runs, even for a mode
                    // the branch below then rejects.
                    binding.imageView.setMode(editMode2);
                    if (editMode2 instanceof FixedMode) {
                        // Fixed mode hides zoom and rotate, shows both hints and drops the grid.
                        this.binding.zoomControls.setVisibility(View.GONE);
                        this.binding.rotateControls.setVisibility(View.GONE);
                        this.binding.fixedModeHint.setVisibility(View.VISIBLE);
                        this.binding.freeModeHint.setVisibility(View.VISIBLE);
                        this.binding.imageView.setIsDrawGrid(false);
                        this.binding.imageView.invalidate();
                    }
                    else if (editMode2 instanceof FreeMode) {
                        this.binding.zoomControls.setVisibility(View.VISIBLE);
                        this.binding.rotateControls.setVisibility(View.VISIBLE);
                        this.binding.fixedModeHint.setVisibility(View.GONE);
                        this.binding.freeModeHint.setVisibility(View.GONE);
                        this.binding.imageView.setIsDrawGrid(true);
                        this.binding.imageView.invalidate();
                        final TrimmingBinding binding2 = this.binding;
                        binding2.resetButton.setEnabled(trimmingImageState2.resetEnabled);
                        // 0 is View.VISIBLE and 4 is View.INVISIBLE. INVISIBLE hides the view but
                        // keeps its layout space, unlike GONE.
                        int visibility = 0;
                        final View resetButton = this.binding.resetButton;
                        if (trimmingImageState2.resetEnabled) {
                            visibility = 0;
                        }
                        else {
                            visibility = 4;
                        }
                        resetButton.setVisibility(visibility);
                        final View resetHint = binding2.resetHint;
                        // visibility still holds the button's value here, so the hint always
                        // matches the button: resetEnabled true gives 0 to both, and false gives 4
                        // to both.
                        if (!trimmingImageState2.resetEnabled) {
                            visibility = 4;
                        }
                        resetHint.setVisibility(visibility);
                    }
                    else {
                        // An EditMode that is neither FixedMode nor FreeMode is thrown out of emit
                        // as this exception.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
