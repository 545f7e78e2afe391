/*
 * Compose content for SelectPhotoFragment, chosen by kind. Any kind but 0 wraps the theme around a
 * new kind-0 instance, and kind 0 draws SelectPhotoScreen with a remembered SelectPhotoCallback
 * built from the fragment. Both branches skip their work when the composer reports nothing to
 * recompose, and both return Unit.
 */
package selectphoto;

import app.core.SelectPhotoScreenKt;
import app.theme.AppThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Compose content
public final class SelectPhotoComposeContent implements Function2 {

    /**
     * 0 selects the screen body; any other value selects the themed wrapper.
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
                Composer composer = (Composer) aObj;
                // When the low two bits equal 2 and composer.getSkipping() is true, T() runs and no screen
                // is built.
                if ((((Number) bObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The replace group keeps the remembered callback in its own slot and must be
                    // closed with endReplaceGroup before the screen call.
                    composer.startReplaceGroup(-77878255);
                    SelectPhotoFragment fragment = this.fragment;
                    boolean changed = composer.changed(fragment);
                    Object photo = composer.rememberedValue();
                    // The SelectPhotoCallback with id 4 is reused and rebuilt only when h reports
                    // a fragment change or N returns the Composer.Companion.getEmpty() marker.
                    if (changed || photo == Composer.Companion.getEmpty()) {
                        photo = new SelectPhotoCallback(fragment, 4);
                        composer.updateRememberedValue(photo);
                    }
                    // The cast holds because this group's slot only ever stores the
                    // SelectPhotoCallback built just above.
                    Function1 callback = (Function1) photo;
                    composer.endReplaceGroup();
                    // The screen gets null as its first argument and the remembered callback as
                    // its second.
                    SelectPhotoScreenKt.SelectPhotoScreen(null, callback, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer2 = (Composer) aObj;
                if ((((Number) bObj).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Each pass builds a new kind-0 instance and registers it with
                    // composableLambda under a fixed key, so the theme's content is always the
                    // screen body.
                    AppThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.composableLambda(composer2, 855879824, true, new SelectPhotoComposeContent(fragment, 0)), composer2, 48);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
