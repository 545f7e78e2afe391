/*
 * Suspend lambda of arity one that sets the photo size limit in the view model's UI state from the
 * startup info's lower width and height limits. It never suspends; the update is an optimistic
 * loop of read, copy and compareAndSet on the MutableStateFlow.
 */
package selectphoto;

import app.selectphoto.model.PhotoSizeLimit;
import jp.pelterio.photoprint2.common.StartupInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function1;

// Copies the startup info into the UI state
public final class UiStateUpdater extends SuspendLambda implements Function1<Object, Object> {

    public final SelectPhotoViewModel viewModel;

    public UiStateUpdater(SelectPhotoViewModel selectPhotoViewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = selectPhotoViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new UiStateUpdater(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((UiStateUpdater) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed result is rethrown before the state is touched.
        ResultKt.throwOnFailure(obj);
        SelectPhotoViewModel viewModel = this.viewModel;
        MutableStateFlow value2 = viewModel.getUiState();
        Object value3;
        UiState value6;
        // Retry until the compare-and-set of the new state succeeds
        do {
            // Read fresh on every pass, so a retry builds on whatever another writer stored in the
            // meantime.
            value3 = value2.getValue();
            // Also read inside the loop, so each attempt uses the current startup info.
            StartupInfo startupInfo = viewModel.getStartupInfo();
            // Mask 255 sets bits 0 to 7, one per leading placeholder, so only PhotoSizeLimit
            // replaces a field, as in UiState2.copy.
            value6 = UiState.copy((UiState) value3, null, false, null, null, null, false, false, false,
                    new PhotoSizeLimit(startupInfo.getImageWidthLowerLimit(), startupInfo.getImageHeightLowerLimit()), 255);
        }
        while (!value2.compareAndSet(value3, value6));
        // Reached only after compareAndSet succeeds.
        return Unit.INSTANCE;
    }
}
