/*
 * Writes a fixed position into a LinearLayoutManager and clears the fragment's firstLaunch flag
 * once P0() reaches that position. create copies the three captured values into a new instance and
 * ignores its argument. invoke builds that copy and runs invokeSuspend on it.
 */
package app.confirmselect;

import androidx.recyclerview.widget.LinearLayoutManager;

import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScrollToPositionLambda extends I8.j implements Function2 {
    public final LinearLayoutManager layoutManager;
    public final int position;
    public final ConfirmSelectPhotoFragment fragment;

    public ScrollToPositionLambda(LinearLayoutManager layoutManager, int position, ConfirmSelectPhotoFragment fragment, G8.a_2 completion) {
        super(2, completion);
        this.layoutManager = layoutManager;
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final G8.a_2 create(Object value, G8.a_2 completion) {
        int position = this.position;
        ConfirmSelectPhotoFragment fragment = this.fragment;
        return new ScrollToPositionLambda(layoutManager, position, fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A value that is not a ka.B_2 fails the cast with ClassCastException before any layout
        // field is written.
        return ((ScrollToPositionLambda) create((ka.B_2) value, (G8.a_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H8.a_2 suspended = H8.a_2.COROUTINE_SUSPENDED;
        C8.q_2.b(result);
        LinearLayoutManager layoutManager = this.layoutManager;
        int target = layoutManager.x = this.position;
        layoutManager.y = 0;
        w2.A_2 pendingState = layoutManager.z;
        // If layoutManager.z is null the -1 write is skipped; p0() still runs either way.
        if (pendingState != null) {
            pendingState.d = -1;
        }
        layoutManager.p0();
        // Example: position 4 with P0() returning 6 clears firstLaunch; P0() returning 3 leaves it
        // unchanged, and nothing here sets it back to true.
        if (layoutManager.P0() >= target) {
            fragment.firstLaunch = false;
        }
        return Unit.INSTANCE;
    }
}
