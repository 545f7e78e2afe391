/*
 * Navigation directions from the photo confirmation screen to the trimming screen, carrying one
 * picture id.
 */
package app.confirmselect

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.pelterio.photoprint2.R

data class ConfirmToTrimmingAction(
    val pictureId: String
) : NavDirections {
    override val actionId: Int = R.id.action_confirmSelectPhotoFragmentV2_to_trimmingFragment

    /**
     * Built anew on every read; the id goes under the key pictureId, and two actions with equal
     * ids are equal.
     */
    override val arguments: Bundle
        get() {
            return Bundle().apply {
                putString("pictureId", pictureId)
            }
        }

    override fun toString(): String {
        return "ActionConfirmSelectPhotoFragmentV2ToTrimmingFragment(" +
                "pictureId=${pictureId})"
    }
}
