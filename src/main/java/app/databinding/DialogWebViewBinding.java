/*
 * Inflates the web view dialog's layout once and exposes its views as public final fields,
 * resolved by id in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jp.pelterio.photoprint2.R;
import jp.pelterio.photoprint2.ui.webview.PhotoAppWebView;

/**
 * View binding of layout/dialog_web_view, the full-screen web view dialog: its toolbar (back, title, reload,
 * close) and the web view.
 */
public final class DialogWebViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PhotoAppWebView webView;
    public final TextView plTitle;
    public final Button backButton;
    public final Button reloadButton;
    public final Button closeButton;

    private DialogWebViewBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, so a missing view shows up only as
        // a null field.
        this.webView = root.findViewById(R.id.webView);
        this.plTitle = root.findViewById(R.id.plTitle);
        this.backButton = root.findViewById(R.id.backButton);
        this.reloadButton = root.findViewById(R.id.reloadButton);
        this.closeButton = root.findViewById(R.id.closeButton);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DialogWebViewBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout params are not resolved against one; a root
        // other than ConstraintLayout fails the cast.
        return new DialogWebViewBinding((ConstraintLayout) inflater.inflate(R.layout.dialog_web_view, null, false));
    }
}
