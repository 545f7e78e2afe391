/*
 * Navigates from the photo view to the select-photo screen. It carries pictureId, viewMode and a
 * fixed isShowTutorialDialog of false. The arguments Bundle is rebuilt on every read. equals and
 * hashCode use only the two fields, so two instances with equal values count as one destination.
 */
package viewphoto

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.enums.SelectPhotoActionMode
import androidx.navigation.NavDirections

class ViewPhotoToSelectArgs(
    val pictureId: String,
    val viewMode: SelectPhotoActionMode
) : NavDirections {
    /**
     * The navigation action this NavDirections triggers.
     */
    override val actionId get() = R.id.actionViewPhotoFragmentToSelectPhotoFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("pictureId", pictureId)
        // Checks at runtime how SelectPhotoActionMode can be stored; when the type is neither
        // Parcelable nor Serializable, viewMode is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(SelectPhotoActionMode::class.java)) {
            result.putParcelable("viewMode", viewMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectPhotoActionMode::class.java)) {
            result.putSerializable("viewMode", viewMode as Serializable)
        }

        // Always false; neither field affects it.
        result.putBoolean("isShowTutorialDialog", false)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ViewPhotoToSelectArgs) return false
        if (pictureId != other.pictureId) {
            return false
        }
        if (viewMode != other.viewMode) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = pictureId.hashCode()
        result = 31 * result + viewMode.hashCode()
        // Boolean false hashes to 1237, so the result is 31*(31*pictureId.hashCode() +
        // viewMode.hashCode()) + 1237, which still matches equals.
        result = 31 * result + false.hashCode()
        return result
    }

    /**
     * Reports the action's name and all three arguments, with the tutorial flag shown as false.
     */
    override fun toString(): String {
        return "ActionViewPhotoFragmentToSelectPhotoFragment(" +
            "pictureId=$pictureId, viewMode=$viewMode, isShowTutorialDialog=false)"
    }
}
