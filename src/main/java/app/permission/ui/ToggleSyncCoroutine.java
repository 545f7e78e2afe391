/*
 * Coroutine body that, when shouldReset is true, launches SetEnabledContinuation and then
 * SetLoadingContinuation on the view model through launchSafely, both with false; with shouldReset
 * false it does nothing. It returns Unit without suspending.
 */
package app.permission.ui;

import app.confirmselect.ConfirmSelectPhotoViewModel2;
import app.confirmselect.SetEnabledContinuation;
import app.confirmselect.SetLoadingContinuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleSyncCoroutine extends I8.j implements Function2 {
    public final boolean shouldReset;
    public final ConfirmSelectPhotoViewModel2 viewModel;

    /**
     * The constructor takes the continuation first and the flag last, and create keeps that order
     * when building the copy.
     */
    public ToggleSyncCoroutine(G8.a_2 continuation, ConfirmSelectPhotoViewModel2 confirmSelectPhotoViewModel2, boolean z) {
        super(2, continuation);
        this.shouldReset = z;
        this.viewModel = confirmSelectPhotoViewModel2;
    }

    @Override // I8.j
    public final G8.a_2 create(Object obj, G8.a_2 continuation) {
        boolean z = this.shouldReset;
        return new ToggleSyncCoroutine(continuation, this.viewModel, z);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a new instance through create with the given continuation and runs
        // invokeSuspend on that copy.
        return ((ToggleSyncCoroutine) create((ka.B_2) obj, (G8.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // I8.j
    public final Object invokeSuspend(Object obj) {
        H8.a_2 coroutineSingletons = H8.a_2.COROUTINE_SUSPENDED;
        C8.q_2.b(obj);
        if (this.shouldReset) {
            ConfirmSelectPhotoViewModel2 confirmSelectPhotoViewModel2 = this.viewModel;
            // The two resets are launched as separate coroutines, not awaited here, so this body
            // finishes as soon as both are launched.
            confirmSelectPhotoViewModel2.launchSafely(new SetEnabledContinuation(null, confirmSelectPhotoViewModel2, false));
            confirmSelectPhotoViewModel2.launchSafely(new SetLoadingContinuation(null, confirmSelectPhotoViewModel2, false));
        }
        return Unit.INSTANCE;
    }
}
