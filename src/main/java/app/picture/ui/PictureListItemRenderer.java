/*
 * Draws one row of a picture list: e takes a scope, an item index, a q_2 and change flags, looks
 * up the picture at that index and hands it to PictureItemKt.PictureItem. Selection state comes
 * from selectedIds and selectedPredicate, and sizes come from widthOf and heightOf. The click
 * handlers are wrapped per picture in PictureIdCallback or CallbackAdapter objects. A new wrapper
 * is built and passed to j0 only when a change check reports true or N returns l_2.a; otherwise
 * the value from N is used.
 */
package app.picture.ui;

import Q.T_2;
import Q.l_2;
import Q.q_2;

import Q8.m_2;

import app.core.PictureItemKt;

import java.util.List;
import java.util.Set;

import jp.pelterio.photoprint2.data.db.picture.Picture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PictureListItemRenderer implements m_2 {

    public final List pictures;
    public final Set selectedIds;
    public final Function1 selectedPredicate;
    public final Function1 onClick;
    public final Function2 onItemLongClick;
    public final Function1 onMore;
    public final boolean enabled;
    public final boolean showLabels;
    public final Function1 onAction;
    public final Function1 widthOf;
    public final Function1 heightOf;
    public final float spacing;

    public PictureListItemRenderer(List pictures, Set selectedIds, Function1 selectedPredicate, Function1 onClick, Function2 onItemLongClick, Function1 onMore, boolean enabled, boolean showLabels, Function1 onAction, Function1 widthOf, Function1 heightOf, float spacing) {
        this.pictures = pictures;
        this.selectedIds = selectedIds;
        this.selectedPredicate = selectedPredicate;
        this.onClick = onClick;
        this.onItemLongClick = onItemLongClick;
        this.onMore = onMore;
        this.enabled = enabled;
        this.showLabels = showLabels;
        this.onAction = onAction;
        this.widthOf = widthOf;
        this.heightOf = heightOf;
        this.spacing = spacing;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        F.j $this$SomeItem = (F.j) obj;
        int itemIndex = ((Number) obj2).intValue();
        q_2 composer = (q_2) obj3;
        int changedFlags = ((Number) obj4).intValue();
        int changed2;

        // Fill in the change bits for the scope and the index when the caller left them open.
        if ((changedFlags & 6) == 0) {
            changed2 = (composer.f($this$SomeItem) ? 4 : 2) | changedFlags;
        } else {
            changed2 = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            changed2 |= composer.d(itemIndex) ? 32 : 16;
        }
        // For example, with changedFlags 0, f true and d false, changed2 is 4 | 16 = 20. Then 20 &
        // 147 is 16, not 146, so Q receives 0 and true.
        if (composer.Q(changed2 & 1, (changed2 & 147) != 146)) {
            // itemIndex must lie within pictures, or List.get throws IndexOutOfBoundsException.
            Picture picture = (Picture) this.pictures.get(itemIndex);
            // Every Y call in this branch is closed by a later p(false), and this outer one closes
            // after PictureItem.
            composer.Y(1911284218);
            Set set = this.selectedIds;
            String pictureId = picture.getPictureId();
            boolean selected = set.contains(pictureId);
            // The predicate result is unboxed to boolean, so a null return throws
            // NullPointerException.
            boolean selectionModeValue = (Boolean) this.selectedPredicate.invoke(picture.getPictureId());
            // Each callback is remembered and only rebuilt when its function or the picture changes.
            composer.Y(-492528238);
            Function1 function1 = this.onClick;
            // The non-short-circuit | runs both f and h every time.
            boolean changedX = composer.f(function1) | composer.h(picture);
            Object $composer2 = composer.N();
            T_2 empty$iv = l_2.a;
            // A new wrapper is built when either check reports true or N returns the l_2.a marker;
            // otherwise the value from N is reused.
            if (changedX || $composer2 == empty$iv) {
                $composer2 = new PictureIdCallback(function1, picture, 0);
                composer.j0($composer2);
            }
            Function0 onClick = (Function0) $composer2;
            composer.p(false);
            composer.Y(-492525802);
            Function2 function2 = this.onItemLongClick;
            boolean changedX2 = composer.f(function2) | composer.h(picture);
            Object $composer3 = composer.N();
            if (changedX2 || $composer3 == empty$iv) {
                // Adapts the two-argument onItemLongClick with the picture, and the cast below
                // treats the result as a Function1.
                $composer3 = new CallbackAdapter(0, function2, picture);
                composer.j0($composer3);
            }
            Function1 onLongClick = (Function1) $composer3;
            composer.p(false);
            composer.Y(-492523510);
            Function1 function12 = this.onMore;
            boolean changedX3 = composer.f(function12) | composer.h(picture);
            Object $composer4 = composer.N();
            if (changedX3 || $composer4 == empty$iv) {
                // Kinds 1 and 2 behave like kind 0, and each sends the picture id to its function.
                $composer4 = new PictureIdCallback(function12, picture, 1);
                composer.j0($composer4);
            }
            Function0 onDismiss = (Function0) $composer4;
            composer.p(false);
            composer.Y(-492517512);
            Function1 function13 = this.onAction;
            boolean changedX4 = composer.f(function13) | composer.h(picture);
            Object $composer5 = composer.N();
            if (changedX4 || $composer5 == empty$iv) {
                $composer5 = new PictureIdCallback(function13, picture, 2);
                composer.j0($composer5);
            }
            Function0 function0 = (Function0) $composer5;
            composer.p(false);
            // widthOf and heightOf run on every pass with no caching, and their Float results may
            // be null.
            Float minWidth = (Float) this.widthOf.invoke(picture.getPictureId());
            Float maxWidth = (Float) this.heightOf.invoke(picture.getPictureId());
            float gridScale = this.spacing;
            // By position, the onMore wrapper fills the onDismiss slot and the onAction wrapper
            // fills the slot after showLabels. The modifier slot gets null and the flags get 0.
            PictureItemKt.PictureItem(picture, selected, selectionModeValue, onClick, onLongClick, onDismiss, null, this.enabled, this.showLabels, function0, minWidth, maxWidth, gridScale, composer, 0);
            composer.p(false);
        } else {
            // When Q returns false, nothing is drawn and T is called instead.
            composer.T();
        }
        return Unit.INSTANCE;
    }
}
