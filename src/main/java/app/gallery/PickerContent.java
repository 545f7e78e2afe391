/*
 * Holds the eight values needed by AlbumScreensKt.GroupHeader and replays that call with a
 * supplied composer, returning Unit.
 */
package app.gallery;

import app.core.AlbumScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PickerContent implements Function2 {
    public final AlbumList header;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Function1 onAction;
    public final c0.j modifier;
    public final int changed;

    public PickerContent(AlbumList header, String title, String subtitle, boolean enabled, Function1 onSelect, Function1 onAction, c0.j modifier, int changed) {
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Q.q_2 composer = (Q.q_2) composerArg;
        ((Integer) changedArg).getClass();
        // changed is ORed with 1 before Q.b_2.v, so 0 becomes 1 and 6 becomes 7. A null second
        // argument fails earlier, with NullPointerException, at getClass on the cast value.
        AlbumScreensKt.GroupHeader(this.header, this.title, this.subtitle, this.enabled, this.onSelect, this.onAction, this.modifier, composer, Q.b_2.v(this.changed | 1));
        return Unit.INSTANCE;
    }
}
