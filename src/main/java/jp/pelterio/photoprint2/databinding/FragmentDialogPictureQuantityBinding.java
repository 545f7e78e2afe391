/*
 * Inflates the quantity sheet's layout, a FrameLayout around one ComposeView, and binds that view.
 * bind wraps a view that was inflated elsewhere in the same way.
 */
package jp.pelterio.photoprint2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import jp.pelterio.photoprint2.R;

/** View binding of layout/fragment_dialog_picture_quantity, the number-picker bottom sheet. */
public final class FragmentDialogPictureQuantityBinding implements ViewBinding {
    public final FrameLayout root;
    public final ComposeView composeView;

    private FragmentDialogPictureQuantityBinding(FrameLayout root) {
        this.root = root;
        // Null if the layout lacks a view with this id.
        this.composeView = root.findViewById(R.id.composeView);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentDialogPictureQuantityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached below only on request, so the view returned is always the
        // layout's own root.
        View root = inflater.inflate(R.layout.fragment_dialog_picture_quantity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts without checking: root must be this layout's FrameLayout, or a ClassCastException is
     * thrown.
     */
    public static FragmentDialogPictureQuantityBinding bind(View root) {
        return new FragmentDialogPictureQuantityBinding((FrameLayout) root);
    }
}
