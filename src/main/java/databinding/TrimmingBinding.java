/*
 * Resolves the trimming screen's views by ID once, after inflate creates the layout detached and
 * optionally adds it to parent. There is no bind, so inflate is the only factory, and it casts the
 * root to ConstraintLayout itself. trimmingView and saveButton copy the imageView and
 * confirmButton references, so anything applied under either name reaches the same view. Every
 * other field is its own lookup, and a missing ID leaves that field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jp.pelterio.photoprint2.R;
import jp.pelterio.photoprint2.ui.common.TrimmingImageView;

/**
 * View binding of layout/fragment_trimming, the trimming screen. The image view is also read as trimmingView,
 * the confirm button also as saveButton.
 */
public final class TrimmingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TrimmingImageView imageView;
    public final TrimmingImageView trimmingView;
    public final TextView pageIndicator;
    public final TextView qualityLabel;
    public final TextView fixedModeHint;
    public final TextView freeModeHint;
    public final TextView zoomControls;
    public final TextView resetHint;
    public final Button rotateControls;
    public final Button resetButton;
    public final Button confirmButton;
    public final Button saveButton;
    public final Button previousButton;
    public final Button nextButton;

    private TrimmingBinding(ConstraintLayout root) {
        this.root = root;
        this.imageView = root.findViewById(R.id.imageView);
        // Copies the reference only after imageView is assigned, since the final field cannot read
        // imageView before that.
        this.trimmingView = imageView;
        this.pageIndicator = root.findViewById(R.id.pageIndicator);
        this.qualityLabel = root.findViewById(R.id.qualityLabel);
        this.fixedModeHint = root.findViewById(R.id.fixedModeHint);
        this.freeModeHint = root.findViewById(R.id.freeModeHint);
        this.zoomControls = root.findViewById(R.id.zoomControls);
        this.resetHint = root.findViewById(R.id.resetHint);
        this.rotateControls = root.findViewById(R.id.rotateControls);
        this.resetButton = root.findViewById(R.id.resetButton);
        this.confirmButton = root.findViewById(R.id.confirmButton);
        // saveButton and confirmButton share one click listener slot, so the last
        // setOnClickListener made through either name wins.
        this.saveButton = confirmButton;
        this.previousButton = root.findViewById(R.id.previousButton);
        this.nextButton = root.findViewById(R.id.nextButton);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TrimmingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_trimming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TrimmingBinding((ConstraintLayout) root);
    }
}
