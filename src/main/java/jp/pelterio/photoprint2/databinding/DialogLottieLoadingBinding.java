/*
 * Inflates layout_loading and looks up its animation view by id, then keeps both in final fields.
 * The one-argument inflate gives a view with no parent, while the three-argument form can add the
 * view to a parent itself.
 */
package jp.pelterio.photoprint2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import jp.pelterio.photoprint2.R;

/**
 * View binding of layout/layout_loading, the Lottie animation that the loading dialogs show (LottieLoadingDialog,
 * and the trimming screen's completion dialog, LoadingDialogFragment).
 */
public final class DialogLottieLoadingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView animationView;

    private DialogLottieLoadingBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById returns null when the layout has no view with this id, and the field then
        // stays null.
        this.animationView = root.findViewById(R.id.animationView);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogLottieLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLottieLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root for the cast below; the
        // view is added to the parent afterwards only if asked.
        View root = inflater.inflate(R.layout.layout_loading, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new DialogLottieLoadingBinding((ConstraintLayout) root);
    }
}
