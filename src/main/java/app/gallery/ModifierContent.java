/*
 * Captures every argument of AlbumScreensKt.ContentSurface, and when invoked with a composer calls
 * it again with those values, so the surface can be redrawn later from this object alone.
 */
package app.gallery;

import app.core.AlbumScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifierContent implements Function2 {
    public final int kind;
    public final Function1 onClick;
    public final GroupingDateList state;
    public final int flags;
    public final Function2 content;
    public final PictureList colors;
    public final s8.a_2 shape;
    public final Function1 onBack;
    public final Function1 onNext;
    public final c0.m_2 modifier;
    public final int changed;

    public ModifierContent(int kind, Function1 onClick, GroupingDateList state, int flags, Function2 content, PictureList colors, s8.a_2 shape, Function1 onBack, Function1 onNext, c0.m_2 modifier, int changed) {
        this.kind = kind;
        this.onClick = onClick;
        this.state = state;
        this.flags = flags;
        this.content = content;
        this.colors = colors;
        this.shape = shape;
        this.onBack = onBack;
        this.onNext = onNext;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Q.q_2 composer = (Q.q_2) composerArg;
        ((Integer) changedArg).getClass();
        // The stored changed value gets its lowest bit set before Q.b_2.v, so a stored 4 is passed
        // as 5. The second invoke argument is only cast to Integer, so a non-Integer value throws
        // ClassCastException.
        AlbumScreensKt.ContentSurface(this.kind, this.onClick, this.state, this.flags, this.content, this.colors, this.shape, this.onBack, this.onNext, this.modifier, composer, Q.b_2.v(this.changed | 1));
        return Unit.INSTANCE;
    }
}
