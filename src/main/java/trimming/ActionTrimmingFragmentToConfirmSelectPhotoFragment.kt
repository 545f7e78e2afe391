/*
 * Describes the navigation action from the trimming screen to the confirm screen. The action
 * carries the picture id and a tutorial-dialog flag that is always false. Because the flag is
 * constant, equality and the hash depend only on pictureId.
 */
package trimming

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.pelterio.photoprint2.R

class ActionTrimmingFragmentToConfirmSelectPhotoFragment(val pictureId: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_trimmingFragment_to_confirmSelectPhotoFragment

    /**
     * A fresh Bundle is built on every read, with "isShowTutorialDialog" always false.
     */
    override val arguments: Bundle
        get() = Bundle().also {
            it.putString("pictureId", pictureId)
            it.putBoolean("isShowTutorialDialog", false)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionTrimmingFragmentToConfirmSelectPhotoFragment) return false
        if (this.pictureId == other.pictureId) return true
        return false
    }

    override fun hashCode(): Int {
        return pictureId.hashCode() * 31 + false.hashCode()
    }
    override fun toString() = "ActionTrimmingFragmentToConfirmSelectPhotoFragment(pictureId=$pictureId" +
            ", isShowTutorialDialog=false)"
}
