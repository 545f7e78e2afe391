/*
 * Binds one confirm-screen row's views by ID once, so adapters read them as fields instead of
 * repeating lookups. inflate creates the row detached from parent and adds it only when asked. It
 * then hands the root to bind, which casts it to LinearLayout for the private constructor. button
 * is not looked up but is the same object as photoImage, so a listener or visibility set through
 * either name acts on the same preview.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import jp.pelterio.photoprint2.R;

/**
 * View binding of layout/item_confirm_select_photo, one row of the confirm screen. Its preview is also read as
 * button: the row's action button clicks it.
 */
public final class ButtonHolder implements ViewBinding {
    public final LinearLayout root;
    public final ImageView photoImage;
    public final View button;
    public final View selectedFrame;
    public final LinearLayout badgeContainer;
    public final TextView dateBadge;
    public final TextView selectedDateBadge;
    public final Button actionButton;
    public final Button deleteButton;
    public final Button minusButton;
    public final TextView quantityText;
    public final Button plusButton;

    private ButtonHolder(LinearLayout root) {
        this.root = root;
        this.photoImage = root.findViewById(R.id.photoImage);
        this.button = photoImage;
        this.selectedFrame = root.findViewById(R.id.selectedFrame);
        this.badgeContainer = root.findViewById(R.id.badgeContainer);
        this.dateBadge = root.findViewById(R.id.dateBadge);
        this.selectedDateBadge = root.findViewById(R.id.selectedDateBadge);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.deleteButton = root.findViewById(R.id.deleteButton);
        this.minusButton = root.findViewById(R.id.minusButton);
        this.quantityText = root.findViewById(R.id.quantityText);
        this.plusButton = root.findViewById(R.id.plusButton);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ButtonHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation still takes layout params from parent; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_confirm_select_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ButtonHolder bind(View root) {
        // Throws ClassCastException if the layout root is not a LinearLayout; a child ID missing
        // from the layout leaves its field null.
        return new ButtonHolder((LinearLayout) root);
    }
}
