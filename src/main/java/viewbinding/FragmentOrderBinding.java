/*
 * Inflates the order layout and gives typed access to its FrameLayout root and orderWebView, which
 * the constructor looks up once.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import jp.pelterio.photoprint2.R;

/**
 * View binding of layout/fragment_order, the order screen: one web view that shows the order pages.
 */
public final class FragmentOrderBinding implements ViewBinding {
    public final FrameLayout root;
    public final WebView orderWebView;

    private FragmentOrderBinding(FrameLayout root) {
        this.root = root;
        this.orderWebView = root.findViewById(R.id.orderWebView);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException here, after the view may already have been added to parent.
        return new FragmentOrderBinding((FrameLayout) root);
    }
}
