/*
 * Draws a top bar in two layers chosen by kind, with both layers sharing the same fragment. Any
 * non-zero kind calls AppTheme with a Y.c_2.d wrapper around a new kind-0 instance. Kind 0 builds
 * a FragmentCallback and passes it to TopBar.
 */
package app.confirmselect;

import app.theme.AppThemeKt;
import app.ui.components.TopBarKt;

import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfirmSelectBarContent implements Function2 {

    public final int kind;

    public final ConfirmSelectPhotoFragment fragment;

    public ConfirmSelectBarContent(ConfirmSelectPhotoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                Q.q_2 composer = (Q.q_2) composerArg;
                // Example: changedArg 6 gives 6 & 3 = 2, so if composer.C() is also true only
                // composer.T() runs; changedArg 1 gives 1 and always reaches the else branch.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                    composer.T();
                } else {
                    composer.Y(-1026498762);
                    ConfirmSelectPhotoFragment fragment = this.fragment;
                    boolean changed = composer.h(fragment);
                    Object value = composer.N();
                    // The stored FragmentCallback(fragment, 2) is reused across calls unless
                    // composer.h(fragment) returns true or the stored value equals Q.l_2.a.
                    if (changed || value == Q.l_2.a) {
                        value = new FragmentCallback(fragment, 2);
                        composer.j0(value);
                    }
                    Function1 onBackClick = (Function1) value;
                    composer.p(false);
                    TopBarKt.TopBar(null, onBackClick, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                composer = (Q.q_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                    composer.T();
                } else {
                    AppThemeKt.AppTheme(false, Y.c_2.d(1101880334, new ConfirmSelectBarContent(this.fragment, 0), composer), composer, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
