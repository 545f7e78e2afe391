/*
 * Wraps an already inflated bottom bar view, with the root typed as a plain View so bind needs no
 * cast. Each child is looked up by ID under that root, and submitButton copies button's reference.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import jp.pelterio.photoprint2.R;

/** View binding of layout/select_photo_bottom_bar; its button is read as button and as submitButton. */
public final class SelectPhotoBottomBarBinding implements ViewBinding {
    public final View root;
    public final View backgroundView;
    public final TextView selectCount;
    public final Button button;
    public final Button submitButton;

    private SelectPhotoBottomBarBinding(View root) {
        this.root = root;
        this.backgroundView = root.findViewById(R.id.backgroundView);
        this.selectCount = root.findViewById(R.id.selectCount);
        this.button = root.findViewById(R.id.button);
        // One Button has two names, and setting a click listener through either replaces the
        // listener set through the other.
        this.submitButton = button;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SelectPhotoBottomBarBinding bind(View root) {
        return new SelectPhotoBottomBarBinding(root);
    }
}
