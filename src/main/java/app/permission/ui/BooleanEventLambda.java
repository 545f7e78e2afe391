/*
 * Single-argument callback that unboxes a Boolean and forwards it to ConfirmSelectPhotoViewModel2
 * by launching a coroutine through launchSafely. Id 0 launches UpdateStateCoroutine and every
 * other id launches SetOptionCoroutine, each built with a null first argument, the view model and
 * the value.
 */
package app.permission.ui;

import app.confirmselect.ConfirmSelectPhotoViewModel2;
import app.confirmselect.SetOptionCoroutine;
import app.confirmselect.UpdateStateCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanEventLambda implements Function1 {
    public final int classId;
    public final ConfirmSelectPhotoViewModel2 viewModel;

    public BooleanEventLambda(ConfirmSelectPhotoViewModel2 confirmSelectPhotoViewModel2, int i) {
        this.classId = i;
        this.viewModel = confirmSelectPhotoViewModel2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing happens before the switch, so a null or non-Boolean argument throws for every
        // id before any coroutine is launched.
        boolean value = ((Boolean) obj).booleanValue();
        switch (this.classId) {
            case 0:
                ConfirmSelectPhotoViewModel2 confirmSelectPhotoViewModel2 = this.viewModel;
                confirmSelectPhotoViewModel2.launchSafely(new UpdateStateCoroutine(null, confirmSelectPhotoViewModel2, value));
                return Unit.INSTANCE;
            default:
                ConfirmSelectPhotoViewModel2 confirmSelectPhotoViewModel22 = this.viewModel;
                confirmSelectPhotoViewModel22.launchSafely(new SetOptionCoroutine(null, confirmSelectPhotoViewModel22, value));
                return Unit.INSTANCE;
        }
    }
}
