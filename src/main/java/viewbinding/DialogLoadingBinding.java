/*
 * Inflates the paper-size layout and hands callers its FrameLayout root and web view, the web view
 * being looked up once when the binding is built.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import jp.pelterio.photoprint2.R;

/** View binding of layout/fragment_select_paper_size, the home screen's paper-size page. */
public final class DialogLoadingBinding implements ViewBinding {
    public final FrameLayout root;
    public final WebView webView;

    private DialogLoadingBinding(FrameLayout root) {
        this.root = root;
        this.webView = root.findViewById(R.id.webView);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then adding by hand returns the layout's own root, not the
        // parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_select_paper_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogLoadingBinding((FrameLayout) root);
    }
}
