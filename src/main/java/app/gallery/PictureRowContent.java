/*
 * Replays AlbumScreensKt.PictureItem for one Picture with its captured state, two callbacks and
 * modifier, using the composer passed to invoke.
 */
package app.gallery;

import app.core.AlbumScreensKt;

import jp.pelterio.photoprint2.data.db.picture.Picture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PictureRowContent implements Function2 {
    public final Picture picture;
    public final s8.a_2 pictureState;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final c0.j modifier;

    /**
     * The changed parameter is accepted, but no field records it.
     */
    public PictureRowContent(Picture picture, s8.a_2 pictureState, Function1 onFirst, Function1 onSecond, c0.j modifier, int changed) {
        this.picture = picture;
        this.pictureState = pictureState;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Q.q_2 composer = (Q.q_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flags argument is always Q.b_2.v(1), whatever the constructor received.
        AlbumScreensKt.PictureItem(this.picture, this.pictureState, this.onFirst, this.onSecond, this.modifier, composer, Q.b_2.v(1));
        return Unit.INSTANCE;
    }
}
