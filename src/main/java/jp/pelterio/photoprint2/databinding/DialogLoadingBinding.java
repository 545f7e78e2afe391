/*
 * Holds views its caller already has; unlike the other bindings it has no inflate or bind method,
 * and it takes the root and the ComposeView ready-made.
 */
package jp.pelterio.photoprint2.databinding;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/dialog_loading, the page of the photo selection pager: a ComposeView that holds the
 * screen. Its first argument is the number its caller gives it, kept as is.
 */
public final class DialogLoadingBinding implements ViewBinding {
    /**
     * Stored as given and never interpreted by this class.
     */
    public final int kind;
    public final ConstraintLayout root;
    public final ComposeView composeView;

    /**
     * No lookups by id: every field is exactly the argument passed.
     */
    public DialogLoadingBinding(int kind, ConstraintLayout root, ComposeView composeView) {
        this.kind = kind;
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
