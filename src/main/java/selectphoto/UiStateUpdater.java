package selectphoto;

import app.startup.StartupSettings;
import jp.pelterio.photoprint2.common.StartupInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Copies the startup info into the UI state
public final class UiStateUpdater extends I8.j implements Function1 {

    public final SelectPhotoViewModel viewModel;

    public UiStateUpdater(SelectPhotoViewModel selectPhotoViewModel, G8.a_2 continuation) {
        super(1, continuation);
        this.viewModel = selectPhotoViewModel;
    }

    @Override
    public final G8.a_2 create(G8.a_2 continuation) {
        return new UiStateUpdater(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((UiStateUpdater) create((G8.a_2) obj)).invokeSuspend(Unit.a);
    }

    /**
     * Returns Unit without ever suspending.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        H8.a_2 value = H8.a_2.COROUTINE_SUSPENDED;
        C8.q_2.b(obj);
        SelectPhotoViewModel viewModel = this.viewModel;
        na.a0_2 value2 = viewModel.uiState6;
        Object value3;
        UiState value6;
        // Retry until the compare-and-set of the new state succeeds
        do {
            value3 = value2.getValue();
            // startupInfo is reread on every retry, so the winning write carries the values read
            // in that pass.
            StartupInfo startupInfo = viewModel.startupInfo;
            // Mask 255 sets bits 0 to 7, one per leading placeholder, so only StartupSettings
            // replaces a field, as in UiState2.copy.
            value6 = UiState.copy((UiState) value3, null, false, null, null, null, false, false, false,
                    new StartupSettings(startupInfo.primaryValue, startupInfo.secondaryValue), 255);
        }
        while (!value2.i(value3, value6));
        return Unit.a;
    }
}
