/*
 * The private constructor leaves the companion as the only entry point. actionToSelectPhoto hands
 * the picture ID, view mode and tutorial flag, in that order, to
 * ActionConfirmSelectPhotoFragmentV2ToSelectPhotoFragment. All three have defaults, so callers
 * override only what differs.
 */
package directions

import androidx.navigation.NavDirections
import app.confirmselect.ActionConfirmSelectPhotoFragmentV2ToSelectPhotoFragment
import jp.pelterio.photoprint2.common.enums.SelectPhotoActionMode

/** The actions that leave the Compose confirm screen (ConfirmSelectPhotoFragmentV2). */
class ConfirmSelectPhotoV2Directions private constructor() {
    companion object {
        /** Back to photo selection, in selection mode, without its tutorial. */
        fun actionToSelectPhoto(
            pictureId: String = "",
            viewMode: SelectPhotoActionMode = SelectPhotoActionMode.SELECT,
            isShowTutorialDialog: Boolean = false,
        ): NavDirections = ActionConfirmSelectPhotoFragmentV2ToSelectPhotoFragment(pictureId, viewMode, isShowTutorialDialog)
    }
}
