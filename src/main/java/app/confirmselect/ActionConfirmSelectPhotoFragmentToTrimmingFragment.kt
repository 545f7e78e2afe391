/*
 * Describes a navigation action to the trimming screen. Each read of arguments builds a new Bundle
 * holding the required picture id under "pictureId".
 */
package app.confirmselect

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.pelterio.photoprint2.R

data class ActionConfirmSelectPhotoFragmentToTrimmingFragment(
    val pictureId: String,
) : NavDirections {
    override val actionId: Int = R.id.action_confirmSelectPhotoFragment_to_trimmingFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("pictureId", pictureId)
            return result
        }
}
