/*
 * Wraps one viewer page's already inflated FrameLayout root and finds its image view by ID. Only
 * bind exists, so the caller inflates each page and then passes it in.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import jp.pelterio.photoprint2.R;

/** View binding of layout/single_photo_page, one page of the photo viewer. */
public final class SinglePhotoPageBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatImageView imageView;

    private SinglePhotoPageBinding(FrameLayout root) {
        this.root = root;
        this.imageView = root.findViewById(R.id.imageView);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SinglePhotoPageBinding bind(View root) {
        // Throws ClassCastException if the root is not a FrameLayout.
        return new SinglePhotoPageBinding((FrameLayout) root);
    }
}
