/*
 * Draws the V2 order screen in two layers chosen by kind. A non-zero kind calls AppTheme around a
 * new kind-0 instance. Kind 0 reads the fragment's view model, builds six callbacks bound to the
 * fragment and passes them, with the view model, to OrderScreen. Each callback is kept in the
 * composer between calls and rebuilt only when composer.h(fragment) is true or the stored value
 * equals Q.l_2.a.
 */
package app.confirmselect;

import app.core.OrderScreenKt;
import app.theme.AppThemeKt;

import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragmentV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfirmSelectV2Content implements Function2 {
    public final int kind;
    public final ConfirmSelectPhotoFragmentV2 fragment;

    public ConfirmSelectV2Content(ConfirmSelectPhotoFragmentV2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                Q.q_2 composer = (Q.q_2) composerArg;
                // Example: changedArg 2 masks to 2, so when composer.C() is also true only
                // composer.T() runs and OrderScreen is not called; changedArg 0 masks to 0 and
                // always builds the screen.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                    composer.T();
                } else {
                    ConfirmSelectPhotoFragmentV2 fragment = this.fragment;
                    // The view model is read from the fragment on every pass through this branch;
                    // only the callbacks below are cached.
                    ConfirmSelectPhotoViewModel2 viewModel = fragment.getViewModel();
                    // Each of the six blocks opens with composer.Y and its own constant and closes
                    // with composer.p(false), whether the cached value is reused or rebuilt.
                    composer.Y(-630877615);
                    boolean changed1 = composer.h(fragment);
                    Object value1 = composer.N();
                    // A single Q.l_2.a reference is read once and compared by identity in all six
                    // blocks.
                    Q.T_2 empty = Q.l_2.a;
                    if (changed1 || value1 == empty) {
                        value1 = new ConfirmSelectPhotoCallback(fragment, 2);
                        composer.j0(value1);
                    }
                    Function1 onCallback2 = (Function1) value1;
                    composer.p(false);
                    composer.Y(-630814440);
                    boolean changed2 = composer.h(fragment);
                    Object value2 = composer.N();
                    if (changed2 || value2 == empty) {
                        value2 = new ConfirmSelectPhotoDialogAction(fragment, 0);
                        composer.j0(value2);
                    }
                    Function0 onDialogAction0 = (Function0) value2;
                    composer.p(false);
                    composer.Y(-630810342);
                    boolean changed3 = composer.h(fragment);
                    Object value3 = composer.N();
                    if (changed3 || value3 == empty) {
                        value3 = new ConfirmSelectPhotoDialogAction(fragment, 1);
                        composer.j0(value3);
                    }
                    Function0 onDialogAction1 = (Function0) value3;
                    composer.p(false);
                    composer.Y(-630793694);
                    boolean changed4 = composer.h(fragment);
                    Object value4 = composer.N();
                    if (changed4 || value4 == empty) {
                        value4 = new ConfirmSelectPhotoCallback(fragment, 3);
                        composer.j0(value4);
                    }
                    Function1 onCallback3 = (Function1) value4;
                    composer.p(false);
                    composer.Y(-630789327);
                    boolean changed5 = composer.h(fragment);
                    Object value5 = composer.N();
                    if (changed5 || value5 == empty) {
                        value5 = new ConfirmSelectPhotoCallback(fragment, 4);
                        composer.j0(value5);
                    }
                    Function1 onCallback4 = (Function1) value5;
                    composer.p(false);
                    composer.Y(-630784396);
                    boolean changed6 = composer.h(fragment);
                    Object value6 = composer.N();
                    if (changed6 || value6 == empty) {
                        value6 = new ConfirmSelectPhotoCallback(fragment, 5);
                        composer.j0(value6);
                    }
                    Function1 onCallback5 = (Function1) value6;
                    composer.p(false);
                    // Arguments are positional: callback code 2, dialog actions 0 and 1, then
                    // callback codes 3, 4 and 5. Swapping two Function1 or two Function0 values
                    // would still compile but change which fragment action runs.
                    OrderScreenKt.OrderScreen(viewModel, onCallback2, onDialogAction0, onDialogAction1, onCallback3, onCallback4, onCallback5, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                composer = (Q.q_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.C()) {
                    composer.T();
                } else {
                    // A fresh kind-0 instance is made on every pass, but it captures only
                    // this.fragment, so each such instance behaves the same.
                    AppThemeKt.AppTheme(false, Y.c_2.d(1935693616, new ConfirmSelectV2Content(this.fragment, 0), composer), composer, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
