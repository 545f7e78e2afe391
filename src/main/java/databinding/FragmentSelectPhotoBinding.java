/*
 * Resolves the photo-selection screen's views by ID once. inflate is the only factory: it inflates
 * detached, optionally adds the root to parent, then casts it to ConstraintLayout and calls the
 * constructor directly. The bottom bar gets its own SelectPhotoBottomBarBinding, bound to the
 * included layout's root view. selectButton and selectCount are taken from that binding, not
 * looked up again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.pelterio.photoprint2.R;

/**
 * View binding of layout/fragment_select_photo. The bottom bar is one included layout; the code reads it as
 * bottomBar and as selectButton, and its count label as selectCount.
 */
public final class FragmentSelectPhotoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final ImageButton sortButton;
    public final SelectPhotoBottomBarBinding bottomBar;
    public final SelectPhotoBottomBarBinding selectButton;
    public final TextView selectCount;
    public final ComposeView composeView;

    private FragmentSelectPhotoBinding(ConstraintLayout root) {
        this.root = root;
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
        this.sortButton = root.findViewById(R.id.sortButton);
        // bind receives whatever view has the ID bottomBar; if none is found, it gets null and its
        // own findViewById calls throw NullPointerException.
        this.bottomBar = SelectPhotoBottomBarBinding.bind(root.findViewById(R.id.bottomBar));
        this.selectButton = bottomBar;
        // This is the same TextView as bottomBar.selectCount, so text set through either name
        // shows once.
        this.selectCount = bottomBar.selectCount;
        this.composeView = root.findViewById(R.id.composeView);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentSelectPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSelectPhotoBinding((ConstraintLayout) root);
    }
}
