/*
 * Inflates fragment_common_webview and binds its web view and four buttons by id in one step, so
 * callers reach them as fields instead of looking them up each time.
 */
package jp.pelterio.photoprint2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import jp.pelterio.photoprint2.R;
import jp.pelterio.photoprint2.ui.webview.PhotoAppWebView;

/**
 * View binding of layout/fragment_common_webview, the common web page: the page's web view, its back and forward
 * buttons, the page's own "goBack" button (firstButton) and close (secondButton).
 */
public final class FragmentCommonWebviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PhotoAppWebView commonWebView;
    public final MaterialButton backButton;
    public final MaterialButton forwardButton;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    /**
     * All five lookups run once, at construction, and the final fields never change after that.
     * Any id missing from the layout leaves its field null.
     */
    private FragmentCommonWebviewBinding(ConstraintLayout root) {
        this.root = root;
        this.commonWebView = root.findViewById(R.id.commonWebView);
        this.backButton = root.findViewById(R.id.backButton);
        this.forwardButton = root.findViewById(R.id.forwardButton);
        this.firstButton = root.findViewById(R.id.firstButton);
        this.secondButton = root.findViewById(R.id.secondButton);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentCommonWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root itself, which the cast below
        // needs. A non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_common_webview, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        // The cast throws if the layout's root is not a ConstraintLayout. This binding has no bind
        // method, so inflating here is its only entry point.
        return new FragmentCommonWebviewBinding((ConstraintLayout) root);
    }
}
