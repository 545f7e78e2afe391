/*
 * Captures every input of AlbumScreensKt.AlbumListContent and replays that call with a composer
 * supplied later. The inputs are header data, two strings, an enabled flag, five one-argument
 * callbacks, a content lambda, grouping state, a picture list, a shape, flags and a count. Two
 * separate change words are kept because the call takes two flag arguments.
 */
package app.gallery;

import app.core.AlbumScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenOverlayContent implements Function2 {
    public final c0.j modifier;
    public final AlbumList header;
    public final Function1 onClose;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function1 onSelect;
    public final int flags;
    public final Function1 onAction;
    public final GroupingDateList state;
    public final Function2 content;
    public final PictureList colors;
    public final s8.a_2 shape;
    public final Function1 onBack;
    public final Function1 onNext;
    public final int count;
    public final int changed;
    public final int changed2;

    /**
     * Constructor order differs from field order: modifier comes after count here and in the call,
     * and changed then changed2 close the list.
     */
    public ScreenOverlayContent(AlbumList header, Function1 onClose, String title, String subtitle, boolean enabled, Function1 onSelect, int flags, Function1 onAction, GroupingDateList state, Function2 content, PictureList colors, s8.a_2 shape, Function1 onBack, Function1 onNext, int count, c0.j modifier, int changed, int changed2) {
        this.header = header;
        this.onClose = onClose;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.flags = flags;
        this.onAction = onAction;
        this.state = state;
        this.content = content;
        this.colors = colors;
        this.shape = shape;
        this.onBack = onBack;
        this.onNext = onNext;
        this.count = count;
        this.modifier = modifier;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Q.q_2 composer = (Q.q_2) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first change word gets its low bit set. For example, changed 0 and changed2 0
        // reach Q.b_2.v as 1 and 0. A non-Integer second argument throws at the cast before the
        // call.
        AlbumScreensKt.AlbumListContent(this.header, this.onClose, this.title, this.subtitle, this.enabled, this.onSelect, this.flags, this.onAction, this.state, this.content, this.colors, this.shape, this.onBack, this.onNext, this.count, this.modifier, composer, Q.b_2.v(this.changed | 1), Q.b_2.v(this.changed2));
        return Unit.INSTANCE;
    }
}
