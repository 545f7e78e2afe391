/*
 * Rebuilds the confirm screen's navigation arguments from a Bundle and fills in defaults for
 * missing keys.
 */
package app.confirmselect

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfirmSelectPhotoFragmentArgs(
    val pictureId: String,
    val isShowTutorialDialog: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmSelectPhotoFragmentArgs {
            // The class loader is set so the bundle can unpack values of this app's classes.
            bundle.classLoader = ConfirmSelectPhotoFragmentArgs::class.java.classLoader
            return ConfirmSelectPhotoFragmentArgs(
                pictureId =
                    if (bundle.containsKey("pictureId")) {
                        bundle.getString("pictureId")
                            ?: throw IllegalArgumentException("Argument \"pictureId\" is marked as non-null but was passed a null value.")
                    } else {
                        ""
                    },
                isShowTutorialDialog = if (bundle.containsKey("isShowTutorialDialog")) bundle.getBoolean("isShowTutorialDialog") else true,
            )
        }
    }
}
