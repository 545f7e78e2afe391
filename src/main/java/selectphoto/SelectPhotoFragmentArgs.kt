/*
 * Holds the three navigation arguments of the photo selection fragment and rebuilds them from a
 * Bundle. A missing key takes the declared default, while a key present with a null value throws
 * IllegalArgumentException for either of the two object arguments.
 */
package selectphoto

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import jp.pelterio.photoprint2.common.enums.SelectPhotoActionMode

data class SelectPhotoFragmentArgs(
  val pictureId: String = "",
  val viewMode: SelectPhotoActionMode = SelectPhotoActionMode.SELECT,
  val isShowTutorialDialog: Boolean = true,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectPhotoFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel the mode value with
      // this code's classes.
      bundle.classLoader = SelectPhotoFragmentArgs::class.java.classLoader
      val __pictureId : String?
      if (bundle.containsKey("pictureId")) {
        __pictureId = bundle.getString("pictureId")
        if (__pictureId == null) {
          throw IllegalArgumentException("Argument \"pictureId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __pictureId = ""
      }
      val __viewMode : SelectPhotoActionMode?
      if (bundle.containsKey("viewMode")) {
        // The check depends only on the class, so it passes or fails the same way on every call;
        // when it passes the value is read with the untyped get and cast.
        if (Parcelable::class.java.isAssignableFrom(SelectPhotoActionMode::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectPhotoActionMode::class.java)) {
          __viewMode = bundle.get("viewMode") as SelectPhotoActionMode?
        } else {
          throw UnsupportedOperationException(SelectPhotoActionMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__viewMode == null) {
          throw IllegalArgumentException("Argument \"viewMode\" is marked as non-null but was passed a null value.")
        }
      } else {
        __viewMode = SelectPhotoActionMode.SELECT
      }
      val __isShowTutorialDialog : Boolean
      if (bundle.containsKey("isShowTutorialDialog")) {
        // Being primitive, this argument needs no null check, unlike the two above.
        __isShowTutorialDialog = bundle.getBoolean("isShowTutorialDialog")
      } else {
        __isShowTutorialDialog = true
      }
      return SelectPhotoFragmentArgs(__pictureId, __viewMode, __isShowTutorialDialog)
    }
  }
}
