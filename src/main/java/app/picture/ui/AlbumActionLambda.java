/*
 * Renders one of two album UI pieces through a single two-argument function, chosen by the
 * constructor used. The String constructor sets kind 0 and routes invoke to
 * AlbumTileContent.render, while the Album constructor sets kind 1 and routes it to
 * AlbumScreensKt.AlbumItem. All fields are fixed at construction and read on each invoke.
 */
package app.picture.ui;

import Q.b_2;
import Q.q_2;

import app.core.AlbumScreensKt;
import app.core.AlbumTileContent;

import c0.m_2;

import jp.pelterio.photoprint2.data.repository.album.Album;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AlbumActionLambda implements Function2 {

    public final Object subject;
    public final Function1 callback;
    public final boolean enabled;
    public final m_2 modifier;
    public final int kind;

    public AlbumActionLambda(boolean enabled, Function1 callback, String subject, c0.j modifier, int flags) {
        this.kind = 0;
        this.enabled = enabled;
        this.callback = callback;
        this.subject = subject;
        this.modifier = modifier;
    }

    public AlbumActionLambda(Album album, Function1 callback, boolean enabled, m_2 modifier, int flags) {
        this.kind = 1;
        this.subject = album;
        this.callback = callback;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object changedArg = p2;
        // Only kind 0 is matched here, so kind 1 falls through to the AlbumItem call below.
        switch (kind) {
            case 0:
                Object p1Value = p1;
                q_2 $composer = (q_2) p1Value;
                ((Integer) changedArg).intValue();
                // p2 must be an Integer or the cast throws ClassCastException, and the flags
                // passed on always come from b_2.v(1).
                int $changed = b_2.v(1);
                // Casting subject to String and modifier to c0.j holds only because the first
                // constructor is the one that sets kind 0.
                AlbumTileContent.render(this.enabled, this.callback, (String) this.subject, (c0.j) this.modifier, $composer, $changed);
                return Unit.INSTANCE;
        }
        Object composerArg = p1;
        q_2 $composer2 = (q_2) composerArg;
        ((Integer) changedArg).intValue();
        int $changed2 = b_2.v(1);
        Album album = (Album) this.subject;
        boolean isSmallWidth = this.enabled;
        m_2 modifier = this.modifier;
        AlbumScreensKt.AlbumItem(album, this.callback, isSmallWidth, modifier, $composer2, $changed2);
        return Unit.INSTANCE;
    }
}
