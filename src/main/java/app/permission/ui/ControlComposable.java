/*
 * Two-argument function that renders OrderScreenKt.OrderScreen with a view model and six callbacks
 * captured at construction, passing the received composer and Q.b_2.v(1).
 */
package app.permission.ui;

import app.confirmselect.ConfirmSelectPhotoViewModel2;

import app.core.OrderScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ControlComposable implements Function2 {
    public final ConfirmSelectPhotoViewModel2 viewModel;
    public final Function1 onNavigate;
    public final Function0 onBack;
    public final Function0 onFinish;
    public final Function1 onPhotoClick;
    public final Function1 onEnabledChange;
    public final Function1 onLoadingChange;

    public ControlComposable(ConfirmSelectPhotoViewModel2 viewModel, Function1 onNavigate, Function0 onBack, Function0 onFinish, Function1 onPhotoClick, Function1 onEnabledChange, Function1 onLoadingChange, int i) {
        this.viewModel = viewModel;
        this.onNavigate = onNavigate;
        this.onBack = onBack;
        this.onFinish = onFinish;
        this.onPhotoClick = onPhotoClick;
        this.onEnabledChange = onEnabledChange;
        this.onLoadingChange = onLoadingChange;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Q.q_2 or the cast throws; the second only has to be a
        // non-null Integer.
        Q.q_2 composer = (Q.q_2) obj;
        ((Integer) obj2).getClass();
        // Callback order must match OrderScreen's parameters; several are Function1 values, so
        // swapping two of them would still compile.
        OrderScreenKt.OrderScreen(this.viewModel, this.onNavigate, this.onBack, this.onFinish, this.onPhotoClick, this.onEnabledChange, this.onLoadingChange, composer, Q.b_2.v(1));
        return Unit.INSTANCE;
    }
}
