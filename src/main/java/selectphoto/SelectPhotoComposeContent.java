package selectphoto;

import app.core.SelectPhotoScreenKt;
import app.theme.AppThemeKt;

import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Compose content
public final class SelectPhotoComposeContent implements Function2 {

    /**
     * Kind 0 shows the select photo screen; other kinds wrap a kind-0 instance in AppTheme.
     */
    public final int kind;
    public final SelectPhotoFragment fragment;

    public SelectPhotoComposeContent(SelectPhotoFragment selectPhotoFragment, int i) {
        this.kind = i;
        this.fragment = selectPhotoFragment;
    }

    @Override
    public final Object invoke(Object aObj, Object bObj) {
        switch (kind) {
            case 0 -> {
                Q.q_2 composer = (Q.q_2) aObj;
                // When the low two bits equal 2 and composer.C() is true, T() runs and no screen
                // is built.
                if ((((Number) bObj).intValue() & 3) == 2 && composer.C()) {
                    composer.T();
                } else {
                    composer.Y(-77878255);
                    SelectPhotoFragment fragment = this.fragment;
                    boolean changed = composer.h(fragment);
                    Object photo = composer.N();
                    // The SelectPhotoCallback with id 4 is reused and rebuilt only when h reports
                    // a fragment change or N returns the Q.l_2.a marker.
                    if (changed || photo == Q.l_2.a) {
                        photo = new SelectPhotoCallback(fragment, 4);
                        composer.j0(photo);
                    }
                    Function1 callback = (Function1) photo;
                    composer.p(false);
                    SelectPhotoScreenKt.SelectPhotoScreen(null, callback, composer, 0);
                }
                return Unit.a;
            }
            default -> {
                Q.q_2 composer2 = (Q.q_2) aObj;
                if ((((Number) bObj).intValue() & 3) == 2 && composer2.C()) {
                    composer2.T();
                } else {
                    // The inner content is a new kind-0 instance bound to this same fragment.
                    AppThemeKt.AppTheme(false, Y.c_2.d(855879824, new SelectPhotoComposeContent(fragment, 0), composer2), composer2, 48);
                }
                return Unit.a;
            }
        }
    }
}
