/*
 * Compose content for SelectPhotoTabFragment, chosen by kind. Any kind but 0 wraps the theme
 * around a new kind-0 instance. Kind 0 builds six callbacks from the fragment: five
 * LambdaCallbackWrapper instances with kinds 5 to 9 and one FragmentCallback2. Each callback is
 * remembered in its own replace group, and all six are passed in order to AlbumListScreen. Both
 * branches return Unit and skip their work when the composer has nothing to recompose.
 */
package selectphoto;

import app.core.AlbumScreensKt;
import app.lambda.FragmentCallback2;
import app.theme.AppThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Compose content
public final class SelectPhotoContentFunction implements Function2 {

    /**
     * 0 selects the album list body; every other value selects the themed wrapper.
     */
    public final int kind;
    public final SelectPhotoTabFragment fragment;

    public SelectPhotoContentFunction(SelectPhotoTabFragment selectPhotoTabFragment, int i) {
        this.kind = i;
        this.fragment = selectPhotoTabFragment;
    }

    @Override
    public final Object invoke(Object aObj, Object bObj) {
        switch (kind) {
            case 0 -> {
                Composer composer = (Composer) aObj;
                // When the low two bits of the second argument equal 2 and composer.getSkipping() is true,
                // T() runs and no screen is built.
                if ((((Number) bObj).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Each callback gets its own replace group with a distinct key, so each
                    // rememberedValue read sees only that callback's slot.
                    composer.startReplaceGroup(1210761417);
                    SelectPhotoTabFragment fragment = this.fragment;
                    boolean changed = composer.changed(fragment);
                    Object obj = composer.rememberedValue();
                    // The empty marker is fetched once and reused by all six checks.
                    Object obj2 = Composer.Companion.getEmpty();
                    // Each of the six callbacks is reused from N() and rebuilt only when h reports
                    // the fragment changed or N returned the Composer.Companion.getEmpty() marker; every Y group is
                    // closed by p(false).
                    if (changed || obj == obj2) {
                        // Built on first composition, or when the fragment differs from the one
                        // last recorded for this group.
                        obj = new LambdaCallbackWrapper(fragment, 5);
                        composer.updateRememberedValue(obj);
                    }
                    // The cast holds since this group's slot only ever stores the wrapper built
                    // just above.
                    Function1 lambda1 = (Function1) obj;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1210764580);
                    // changed is called afresh in every group, because each call records the
                    // fragment in that group's own slot.
                    boolean changed2 = composer.changed(fragment);
                    Object obj3 = composer.rememberedValue();
                    if (changed2 || obj3 == obj2) {
                        obj3 = new LambdaCallbackWrapper(fragment, 6);
                        composer.updateRememberedValue(obj3);
                    }
                    Function1 lambda2 = (Function1) obj3;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1210770496);
                    boolean changed3 = composer.changed(fragment);
                    Object obj4 = composer.rememberedValue();
                    if (changed3 || obj4 == obj2) {
                        obj4 = new LambdaCallbackWrapper(fragment, 7);
                        composer.updateRememberedValue(obj4);
                    }
                    Function1 lambda3 = (Function1) obj4;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1210773198);
                    boolean changed4 = composer.changed(fragment);
                    Object obj5 = composer.rememberedValue();
                    if (changed4 || obj5 == obj2) {
                        // The only two-argument callback; its constructor takes the number first
                        // and the fragment second, unlike the wrappers.
                        obj5 = new FragmentCallback2(6, fragment);
                        composer.updateRememberedValue(obj5);
                    }
                    Function2 lambda4 = (Function2) obj5;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1210776593);
                    boolean changed5 = composer.changed(fragment);
                    Object obj6 = composer.rememberedValue();
                    if (changed5 || obj6 == obj2) {
                        obj6 = new LambdaCallbackWrapper(fragment, 8);
                        composer.updateRememberedValue(obj6);
                    }
                    Function1 lambda5 = (Function1) obj6;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1210780180);
                    boolean changed6 = composer.changed(fragment);
                    Object obj7 = composer.rememberedValue();
                    if (changed6 || obj7 == obj2) {
                        obj7 = new LambdaCallbackWrapper(fragment, 9);
                        composer.updateRememberedValue(obj7);
                    }
                    Function1 lambda6 = (Function1) obj7;
                    composer.endReplaceGroup();
                    // Arguments are positional: the five Function1 callbacks and the one Function2
                    // go in the order built above, followed by two nulls and the composer.
                    AlbumScreensKt.AlbumListScreen(lambda1, lambda2, lambda3, lambda4, lambda5, lambda6, null, null, composer, 0, 192);
                }
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer2 = (Composer) aObj;
                if ((((Number) bObj).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The kind-0 instance is rebuilt on every pass and reaches the theme through
                    // composableLambda under a fixed key.
                    AppThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.composableLambda(composer2, 1596144292, true, new SelectPhotoContentFunction(fragment, 0)), composer2, 48);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
