/*
 * Holds the screen's two navigation arguments and rebuilds them from a Bundle, filling in a
 * default when a key is absent.
 */
package app.confirmselect

import android.os.Bundle
import androidx.navigation.NavArgs

// From: ConfirmSelectPhotoFragmentV2Args
data class ConfirmSelectPhotoFragmentV2Args(
  val pictureId: String,
  val isShowTutorialDialog: Boolean = true
) : NavArgs {
  /** Whether the first-time dialogs may show, as the screen hands it to its view model. */
  val option get() = isShowTutorialDialog

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConfirmSelectPhotoFragmentV2Args {
        bundle.classLoader = ConfirmSelectPhotoFragmentV2Args::class.java.classLoader
        val __pictureId : String
        // A missing key gives an empty id, but a key that is present with a null value throws
        // instead.
        if (bundle.containsKey("pictureId")) {
          __pictureId = bundle.getString("pictureId") ?: 
              throw IllegalArgumentException("Argument \"pictureId\" is marked as non-null but was passed a null value.")
        } else {
          __pictureId = ""
        }
        val __isShowTutorialDialog : Boolean
        // For example, a Bundle without this key gives true, not the false that getBoolean would
        // return for a missing key.
        if (bundle.containsKey("isShowTutorialDialog")) {
          __isShowTutorialDialog = bundle.getBoolean("isShowTutorialDialog")
        } else {
          __isShowTutorialDialog = true
        }
        return ConfirmSelectPhotoFragmentV2Args(__pictureId,__isShowTutorialDialog)
    }
  }
}
