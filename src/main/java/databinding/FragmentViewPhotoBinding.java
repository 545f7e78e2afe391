/*
 * Resolves the photo viewer's views by ID once. inflate inflates detached, adds the root to parent
 * only when attachToParent is true, and casts it to ConstraintLayout for the private constructor.
 * No bind method exists, so this binding can only be made by inflating. primaryButton and
 * secondaryButton copy the hideButton and showButton references, so the viewer has two selection
 * buttons, not four.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import jp.pelterio.photoprint2.R;

/**
 * View binding of layout/fragment_view_photo, the photo viewer. Its selection buttons are read under two names
 * each: showButton (shown while the photo is selected) is secondaryButton, hideButton is primaryButton.
 */
public final class FragmentViewPhotoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ViewPager2 viewPager;
    public final Button actionButton;
    public final Button updateButton;
    public final AppCompatTextView countText;
    public final MaterialButton showButton;
    public final MaterialButton hideButton;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    private FragmentViewPhotoBinding(ConstraintLayout root) {
        this.root = root;
        this.viewPager = root.findViewById(R.id.viewPager);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.updateButton = root.findViewById(R.id.updateButton);
        this.countText = root.findViewById(R.id.countText);
        this.showButton = root.findViewById(R.id.showButton);
        this.hideButton = root.findViewById(R.id.hideButton);
        // Assigned after hideButton so it copies the resolved view; a blank final field cannot be
        // read before its assignment, so moving this line above the lookup would not compile.
        this.primaryButton = hideButton;
        this.secondaryButton = showButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentViewPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_view_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentViewPhotoBinding((ConstraintLayout) root);
    }
}
