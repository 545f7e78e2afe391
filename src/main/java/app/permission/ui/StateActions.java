/*
 * No-argument actions over a ConfirmSelectPhotoViewModel2, chosen by classId, that launch
 * coroutines through launchSafely and rewrite the view model's mutableState. Each state edit reads
 * the current value, builds a changed copy with ConfirmSelectPhotoUiState.copy$default, and
 * repeats until mutableState.i accepts that read value and the copy, so a loop that is not
 * accepted starts again from a fresh read. Id 1 instead calls finishSelection directly, with no
 * state loop.
 */
package app.permission.ui;

import app.confirmselect.CheckCutoffCoroutine;
import app.confirmselect.CheckCutoffDialogCancelSuspend;
import app.confirmselect.CheckCutoffDialogOnSuspend;
import app.confirmselect.ConfirmSelectPhotoUiState;
import app.confirmselect.ConfirmSelectPhotoViewModel2;
import app.confirmselect.FaceCutCompletedDialogState;
import app.confirmselect.SelectionLoadCoroutine;
import app.confirmselect.StartFaceCheckCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import na.a0_2;

public final class StateActions implements Function0 {
    public final int classId;
    public final ConfirmSelectPhotoViewModel2 viewModel;

    public StateActions(ConfirmSelectPhotoViewModel2 confirmSelectPhotoViewModel2, int i) {
        this.classId = i;
        this.viewModel = confirmSelectPhotoViewModel2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ConfirmSelectPhotoViewModel2 confirmSelectPhotoViewModel2 = this.viewModel;
                // The cutoff-dialog coroutine is launched before the state update, and
                // SelectionLoadCoroutine only after the update is accepted.
                confirmSelectPhotoViewModel2.launchSafely(new CheckCutoffDialogOnSuspend(confirmSelectPhotoViewModel2, null));
                a0_2 mutableState = confirmSelectPhotoViewModel2.mutableState;
                while (true) {
                    Object value = mutableState.getValue();
                    // In copy$default the trailing int is the Kotlin default mask: parameters
                    // whose bit is set keep the current field value, so the literal falses, zeros
                    // and nulls passed in those positions are ignored.
                    if (mutableState.i(value, ConfirmSelectPhotoUiState.copy$default((ConfirmSelectPhotoUiState) value, false, false, false, false, false, null, 0, 0, null, false, null, null, null, null, false, false, null, false, null, 1572863))) {
                        // The incremented evictCount is passed to SelectionLoadCoroutine as
                        // loadGeneration; because the loop breaks right after, each invoke starts
                        // exactly one load.
                        int loadGeneration = confirmSelectPhotoViewModel2.evictCount.incrementAndGet();
                        confirmSelectPhotoViewModel2.launchSafely(new SelectionLoadCoroutine(confirmSelectPhotoViewModel2, loadGeneration, null));
                        break;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                this.viewModel.finishSelection();
                return Unit.INSTANCE;
            case 2:
                ConfirmSelectPhotoViewModel2 confirmSelectPhotoViewModel22 = this.viewModel;
                // Id 2 launches CheckCutoffDialogCancelSuspend, applies the same mask as id 0, and
                // starts no selection load afterwards.
                confirmSelectPhotoViewModel22.launchSafely(new CheckCutoffDialogCancelSuspend(confirmSelectPhotoViewModel22, null));
                a0_2 mutableState2 = confirmSelectPhotoViewModel22.mutableState;
                while (true) {
                    Object value2 = mutableState2.getValue();
                    if (mutableState2.i(value2, ConfirmSelectPhotoUiState.copy$default((ConfirmSelectPhotoUiState) value2, false, false, false, false, false, null, 0, 0, null, false, null, null, null, null, false, false, null, false, null, 1572863))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            case 3:
                ConfirmSelectPhotoViewModel2 confirmSelectPhotoViewModel23 = this.viewModel;
                confirmSelectPhotoViewModel23.launchSafely(new CheckCutoffCoroutine(confirmSelectPhotoViewModel23, null));
                // Id 3 increments evictCount and empties faceDetectionCache before the state
                // update, so the cache is already empty when StartFaceCheckCoroutine is launched.
                confirmSelectPhotoViewModel23.evictCount.incrementAndGet();
                confirmSelectPhotoViewModel23.faceDetectionCache.cache.evictAll();
                a0_2 mutableState3 = confirmSelectPhotoViewModel23.mutableState;
                while (true) {
                    Object value3 = mutableState3.getValue();
                    // This copy passes D8.L_2.d in one position and uses its own mask;
                    // StartFaceCheckCoroutine is launched only once the update is accepted.
                    if (mutableState3.i(value3, ConfirmSelectPhotoUiState.copy$default((ConfirmSelectPhotoUiState) value3, false, false, false, false, false, null, 0, 0, null, false, null, null, null, D8.L_2.d, false, false, null, false, null, 1605631))) {
                        confirmSelectPhotoViewModel23.launchSafely(new StartFaceCheckCoroutine(confirmSelectPhotoViewModel23, null));
                        return Unit.INSTANCE;
                    }
                }
            case 4:
                ConfirmSelectPhotoViewModel2 confirmSelectPhotoViewModel24 = this.viewModel;
                a0_2 mutableState4 = confirmSelectPhotoViewModel24.mutableState;
                while (true) {
                    Object value4 = mutableState4.getValue();
                    // Passes FaceCutCompletedDialogState.NONE with its own mask; the action
                    // returns only after the update is accepted.
                    if (mutableState4.i(value4, ConfirmSelectPhotoUiState.copy$default((ConfirmSelectPhotoUiState) value4, false, false, false, false, false, null, 0, 0, null, false, null, null, null, null, false, false, null, false, FaceCutCompletedDialogState.NONE, 1048575))) {
                        return Unit.INSTANCE;
                    }
                }
            // Ids other than 0 to 4 take this branch.
            default:
                ConfirmSelectPhotoViewModel2 confirmSelectPhotoViewModel25 = this.viewModel;
                a0_2 mutableState5 = confirmSelectPhotoViewModel25.mutableState;
                while (true) {
                    Object value5 = mutableState5.getValue();
                    // Passes an empty string in one position with its own mask, returning once the
                    // update is accepted.
                    if (mutableState5.i(value5, ConfirmSelectPhotoUiState.copy$default((ConfirmSelectPhotoUiState) value5, false, false, false, false, false, null, 0, 0, null, false, null, null, "", null, false, false, null, false, null, 2080767))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
