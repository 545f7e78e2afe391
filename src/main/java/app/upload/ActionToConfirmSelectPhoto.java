/*
 * Navigation directions for the move from the order screen to the photo-confirmation screen, with
 * a fixed argument bundle holding an empty picture id and the tutorial dialog turned off.
 */
package app.upload;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import jp.pelterio.photoprint2.R;

public final class ActionToConfirmSelectPhoto implements NavDirections {
    @Override
    public final Bundle getArguments() {
        // Each call builds and returns a fresh bundle.
        Bundle bundle = new Bundle();
        bundle.putString("pictureId", "");
        bundle.putBoolean("isShowTutorialDialog", false);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_orderFragment_to_confirmSelectPhotoFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        // The arguments are constant, so any two instances compare equal and hashCode returns one
        // fixed value.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToConfirmSelectPhoto)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "ActionOrderFragmentToConfirmSelectPhotoFragment(pictureId=, isShowTutorialDialog=false)";
    }
}
