/*
 * Resolves the confirm screen's views by ID once, so the fragment reads them as fields. inflate
 * creates the layout without attaching it and adds it to parent only when asked. It then passes
 * the root to bind, which casts it to LinearLayout and runs the constructor. Each name pair in the
 * class comment points at one view object, so state set through either name shows under both.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jp.pelterio.photoprint2.R;

/**
 * View binding of layout/fragment_confirm_select_photo. The code reads the white-border switch as grantSwitch and
 * openAllSwitch, the date-print switch as secondGrantSwitch and smallAllSwitch, and the footer as footer and
 * bottomBar.
 */
public final class FragmentConfirmSelectPhotoBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView imageCountText;
    public final TextView selectedCountText;
    public final Button infoButton;
    public final SwitchCompat grantSwitch;
    public final SwitchCompat openAllSwitch;
    public final SwitchCompat secondGrantSwitch;
    public final SwitchCompat smallAllSwitch;
    public final LinearLayout selectionNoticeLayout;
    public final RecyclerView recyclerView;
    public final TextView confirmMessageText;
    public final Button confirmButton;
    public final Footer footer;
    public final Footer bottomBar;

    /** The footer: its background and its action button. */
    public static final class Footer {
        public final View backgroundView;
        public final Button actionButton;

        /**
         * Searches from the whole screen root, and findViewById returns the first view in the tree
         * with each ID.
         */
        Footer(View root) {
            this.backgroundView = root.findViewById(R.id.footerBackground);
            this.actionButton = root.findViewById(R.id.actionButton);
        }
    }

    private FragmentConfirmSelectPhotoBinding(LinearLayout root) {
        this.root = root;
        this.imageCountText = root.findViewById(R.id.imageCountText);
        this.selectedCountText = root.findViewById(R.id.selectedCountText);
        this.infoButton = root.findViewById(R.id.infoButton);
        this.grantSwitch = root.findViewById(R.id.grantSwitch);
        // Copies the reference rather than looking it up again, so checking openAllSwitch checks
        // grantSwitch.
        this.openAllSwitch = grantSwitch;
        this.secondGrantSwitch = root.findViewById(R.id.secondGrantSwitch);
        this.smallAllSwitch = secondGrantSwitch;
        this.selectionNoticeLayout = root.findViewById(R.id.selectionNoticeLayout);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.confirmMessageText = root.findViewById(R.id.confirmMessageText);
        this.confirmButton = root.findViewById(R.id.confirmButton);
        // The Footer is built from the screen root, so its actionButton lookup takes the first
        // view with that ID anywhere in the screen.
        this.footer = new Footer(root);
        // bottomBar is the same Footer instance, not a second one.
        this.bottomBar = footer;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentConfirmSelectPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached means parent only supplies layout params; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_confirm_select_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentConfirmSelectPhotoBinding bind(View root) {
        // The layout root must be a LinearLayout or the cast throws ClassCastException.
        return new FragmentConfirmSelectPhotoBinding((LinearLayout) root);
    }
}
