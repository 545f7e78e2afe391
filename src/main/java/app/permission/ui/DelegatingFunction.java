/*
 * Single-argument function whose target is read from the inherited field d and cast per branch.
 * Ids 0 and 1 unbox a Boolean and launch SetEnabledContinuation or SetLoadingContinuation on the
 * ConfirmSelectPhotoViewModel2 target through launchSafely. Any other id casts the target to S.e_2
 * and passes the argument, cast to G0.k_2, to its b method.
 */
package app.permission.ui;

import app.confirmselect.ConfirmSelectPhotoViewModel2;
import app.confirmselect.SetEnabledContinuation;
import app.confirmselect.SetLoadingContinuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DelegatingFunction extends R8.a_2 implements Function1 {
    public final int classId;

    public DelegatingFunction(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        // The base constructor receives the arguments in a different order than they arrive: i and
        // i2 first, then cls, obj, str and str2, while i3 is kept here as classId.
        super(i, i2, cls, obj, str, str2);
        this.classId = i3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                boolean enabled = ((Boolean) obj).booleanValue();
                ConfirmSelectPhotoViewModel2 confirmSelectPhotoViewModel2 = (ConfirmSelectPhotoViewModel2) this.d;
                // getClass forces a NullPointerException on a null target before the coroutine
                // object is built.
                confirmSelectPhotoViewModel2.getClass();
                confirmSelectPhotoViewModel2.launchSafely(new SetEnabledContinuation(null, confirmSelectPhotoViewModel2, enabled));
                return Unit.INSTANCE;
            case 1:
                boolean loading = ((Boolean) obj).booleanValue();
                ConfirmSelectPhotoViewModel2 confirmSelectPhotoViewModel22 = (ConfirmSelectPhotoViewModel2) this.d;
                confirmSelectPhotoViewModel22.getClass();
                confirmSelectPhotoViewModel22.launchSafely(new SetLoadingContinuation(null, confirmSelectPhotoViewModel22, loading));
                return Unit.INSTANCE;
            default:
                ((S.e_2) this.d).b((G0.k_2) obj);
                return Unit.INSTANCE;
        }
    }
}
