/*
 * Describes a navigation action back to the photo selection screen. Each read of arguments builds
 * a new Bundle holding the picture id, the view mode and the tutorial flag.
 */
package app.confirmselect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.enums.SelectPhotoActionMode

/**
 * pictureId defaults to an empty string and isShowTutorialDialog to false, while viewMode has no
 * default and must always be given.
 */
data class ActionConfirmSelectPhotoFragmentToSelectPhotoFragment(
    val pictureId: String = "",
    val viewMode: SelectPhotoActionMode,
    val isShowTutorialDialog: Boolean = false,
) : NavDirections {
    override val actionId: Int = R.id.action_confirmSelectPhotoFragment_to_selectPhotoFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("pictureId", pictureId)
            // The mode is stored as Parcelable when its class implements that interface, and as
            // Serializable otherwise; if it is neither, no "viewMode" key is written.
            if (Parcelable::class.java.isAssignableFrom(SelectPhotoActionMode::class.java)) {
                result.putParcelable("viewMode", viewMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelectPhotoActionMode::class.java)) {
                result.putSerializable("viewMode", viewMode as Serializable)
            }
            result.putBoolean("isShowTutorialDialog", isShowTutorialDialog)
            return result
        }
}
