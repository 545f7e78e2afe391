/*
 * A no-argument callback that has the order fragment grant geolocation to the pending web request.
 * Every mode makes that same call and returns Unit.
 */
package app.upload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import jp.pelterio.photoprint2.ui.order.OrderFragment;

public final class OrderFragmentAction implements Function0 {
    public final int mode;
    public final OrderFragment fragment;

    public OrderFragmentAction(OrderFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.fragment.grantGeolocation();
                return Unit.INSTANCE;
            default:
                this.fragment.grantGeolocation();
                return Unit.INSTANCE;
        }
    }
}
