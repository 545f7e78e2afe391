/*
 * Caches the views of one sort-and-display menu row, each found by ID under the row's FrameLayout
 * root. Only bind exists, so the row is inflated elsewhere and then wrapped. getRoot returns
 * container.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import jp.pelterio.photoprint2.R;

/** View binding of layout/display_method_item, one row of the sort and display menu. */
public final class DisplayMethodItemBinding implements ViewBinding {
    public final FrameLayout container;
    public final LinearLayout menuRow;
    public final View titleIndicator;
    public final TextView title;
    public final ImageView icon;
    public final View divider;

    private DisplayMethodItemBinding(FrameLayout root) {
        this.container = root;
        this.menuRow = root.findViewById(R.id.menuRow);
        this.titleIndicator = root.findViewById(R.id.titleIndicator);
        this.title = root.findViewById(R.id.title);
        this.icon = root.findViewById(R.id.icon);
        this.divider = root.findViewById(R.id.divider);
    }

    @Override
    public FrameLayout getRoot() {
        return container;
    }

    public static DisplayMethodItemBinding bind(View root) {
        // The root must be a FrameLayout or the cast throws ClassCastException; each findViewById
        // returns null if that ID is absent.
        return new DisplayMethodItemBinding((FrameLayout) root);
    }
}
