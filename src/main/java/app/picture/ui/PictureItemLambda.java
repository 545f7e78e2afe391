/*
 * Holds the full argument set of PictureItemKt.PictureItem and replays it, in constructor order,
 * whenever it is invoked with two arguments. The first argument is cast to q_2, the second must be
 * an Integer, and the flags passed on are always b_2.v(1). The fields are final, so every invoke
 * draws the same picture state.
 */
package app.picture.ui;

import Q.b_2;
import Q.q_2;

import app.core.PictureItemKt;

import jp.pelterio.photoprint2.data.db.picture.Picture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PictureItemLambda implements Function2 {

    public final Picture picture;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Function0 onLongClick;
    public final c0.j modifier;
    public final boolean checked;
    public final boolean visible;
    public final Function0 onDismiss;
    /**
     * minWidth and maxWidth are boxed Float and can carry null through to PictureItem, unlike the
     * primitive scale.
     */
    public final Float minWidth;
    public final Float maxWidth;
    public final float scale;

    public PictureItemLambda(Picture picture, boolean selected, boolean enabled, Function0 onClick,
                             Function1 onChange, Function0 onLongClick, c0.j modifier, boolean checked,
                             boolean visible, Function0 onDismiss, Float minWidth, Float maxWidth, float scale,
                             int flags) {
        this.picture = picture;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.checked = checked;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q_2 $composer = (q_2) obj;
        ((Integer) obj2).intValue();
        int $changed = b_2.v(1);
        Picture picture = this.picture;
        Float maxWidth = this.maxWidth;
        float scale = this.scale;
        // modifier is a c0.j passed as given, and the q_2 and flags come after the thirteen
        // captured values.
        PictureItemKt.PictureItem(picture, selected, enabled, onClick, onChange, onLongClick, modifier, checked, visible, onDismiss, minWidth, maxWidth, scale, $composer, $changed);
        return Unit.INSTANCE;
    }
}
