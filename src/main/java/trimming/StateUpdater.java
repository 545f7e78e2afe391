/*
 * Collector that copies API results into the view model's uiState. Kind 0 stores the result data
 * as the TrimmingImageState; any other kind stores it as the PictureIdsCount. Both paths retry
 * compareAndSet, rebuilding the copy from the latest value on each try, so a concurrent writer's
 * changes to other fields are kept.
 */
package trimming;

import kotlin.Unit;

import app.state.ApiResult;
import coroutines.Continuation;
import flow.FlowCollector;
import flow.StateFlowImpl;
import model.PictureIdsCount;
import model.TrimmingImageState;

public final class StateUpdater implements FlowCollector {
    public final int kind;
    public final TrimmingViewModel viewModel;

    public StateUpdater(final TrimmingViewModel trimmingViewModel, final int n) {
        this.kind = n;
        this.viewModel = trimmingViewModel;
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        switch (this.kind) {
            case 0: {
                final ApiResult apiResult = (ApiResult) o;
                // Copy mask 254 is binary 11111110, with only bit 0 clear. So copy$default
                // replaces just the first property, the image state, and keeps the other seven.
                final StateFlowImpl uiState = this.viewModel.uiState;
                Object value;
                // retry until the new state is set atomically
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        TrimmingUiState.copy$default((TrimmingUiState) value, (TrimmingImageState) apiResult.getData(), null, null, null, false, null, null, false, 254))) {}
                return Unit.INSTANCE;
            }
            default: {
                final ApiResult apiResult = (ApiResult) o;
                final TrimmingViewModel viewModel = this.viewModel;
                StateFlowImpl uiState;
                Object value;
                // retry until the new state is set atomically
                do {
                    // Copy mask 223 is binary 11011111, with only bit 5 clear. So just the sixth
                    // argument, the PictureIdsCount, replaces the old value.
                    uiState = viewModel.uiState;
                } while (!uiState.compareAndSet(value = uiState.getValue(),
                        TrimmingUiState.copy$default((TrimmingUiState) value, null, null, null, null, false, (PictureIdsCount) apiResult.getData(), null, false, 223)));
                return Unit.INSTANCE;
            }
        }
    }
}
