/*
 * The private constructor leaves the companion as the only entry point. actionToSelectPhoto packs
 * the picture ID, view mode and tutorial flag into an
 * ActionConfirmSelectPhotoFragmentToSelectPhotoFragment. Every parameter has a default, so
 * PhotoActionHandler calls it with no arguments.
 */
package directions

import androidx.navigation.NavDirections
import app.confirmselect.ActionConfirmSelectPhotoFragmentToSelectPhotoFragment
import jp.pelterio.photoprint2.common.enums.SelectPhotoActionMode

/** The actions that leave the confirm screen (ConfirmSelectPhotoFragment). */
class ConfirmSelectPhotoDirections private constructor() {
    companion object {
        /** Back to photo selection, in selection mode, without its tutorial. */
        fun actionToSelectPhoto(
            pictureId: String = "",
            viewMode: SelectPhotoActionMode = SelectPhotoActionMode.SELECT,
            isShowTutorialDialog: Boolean = false,
        ): NavDirections = ActionConfirmSelectPhotoFragmentToSelectPhotoFragment(pictureId, viewMode, isShowTutorialDialog)
    }
}
