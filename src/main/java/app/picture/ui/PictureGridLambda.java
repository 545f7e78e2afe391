/*
 * Captures every argument PictureListKt.PictureList needs and replays them, unchanged and in the
 * same order, each time it is invoked with two arguments. The first argument is cast to q_2, the
 * second must be an Integer, and the flags are always b_2.v(1). All fields are final, so drawing
 * another list state takes a new instance.
 */
package app.picture.ui;

import F.z;

import Q.b_2;
import Q.q_2;

import app.core.PictureListKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PictureGridLambda implements Function2 {

    /**
     * The List and Set are stored by reference, not copied, so changes made to them elsewhere show
     * up in the next invoke.
     */
    public final List pictures;
    public final Set selectedIds;
    public final Function1 onItemClick;
    public final Function2 itemContent;
    public final Function1 onSelect;
    public final Function1 onDelete;
    public final z scrollState;
    public final boolean enabled;
    public final boolean showLabels;
    public final Function1 onScroll;
    public final Function1 onSelectAll;
    public final Function1 onRetry;
    public final float spacing;

    public PictureGridLambda(List pictures, Set selectedIds, Function1 onItemClick, Function2 itemContent,
                              Function1 onSelect, Function1 onDelete, z scrollState, boolean enabled,
                              boolean showLabels, Function1 onScroll, Function1 onSelectAll, Function1 onRetry,
                              float spacing, int flags) {
        this.pictures = pictures;
        this.selectedIds = selectedIds;
        this.onItemClick = onItemClick;
        this.itemContent = itemContent;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.scrollState = scrollState;
        this.enabled = enabled;
        this.showLabels = showLabels;
        this.onScroll = onScroll;
        this.onSelectAll = onSelectAll;
        this.onRetry = onRetry;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object changedArg = p2;
        q_2 $composer = (q_2) p1;
        ((Integer) changedArg).intValue();
        int $changed = b_2.v(1);
        Function1 onRetry = this.onRetry;
        float spacing = this.spacing;
        // The q_2 and the flags are appended after the thirteen captured values.
        PictureListKt.PictureList(pictures, selectedIds, onItemClick, itemContent, onSelect, onDelete, scrollState, enabled, showLabels, onScroll, onSelectAll, onRetry, spacing, $composer, $changed);
        return Unit.INSTANCE;
    }
}
