/*
 * Inflates the start-over dialog's layout and keeps its root, message and two buttons as fields,
 * which the private constructor looks up once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import jp.pelterio.photoprint2.R;

/** View binding of layout/dialog_restart, the start-over dialog. */
public final class DialogRestartBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView message;
    public final Button cancel;
    public final Button ok;

    private DialogRestartBinding(LinearLayout root) {
        this.root = root;
        this.message = root.findViewById(R.id.message);
        this.cancel = root.findViewById(R.id.cancel);
        this.ok = root.findViewById(R.id.ok);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflated without a parent, so the caller attaches the root; the cast fails if the layout's
     * root is not a LinearLayout.
     */
    public static DialogRestartBinding inflate(LayoutInflater inflater) {
        return new DialogRestartBinding((LinearLayout) inflater.inflate(R.layout.dialog_restart, null, false));
    }
}
