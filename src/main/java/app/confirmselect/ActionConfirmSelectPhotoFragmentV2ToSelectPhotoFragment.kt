/*
 * Navigation action to the photo selection screen that writes the picture id, view mode and
 * tutorial flag into a new Bundle on each read of arguments; only viewMode has no default value.
 */
package app.confirmselect

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.enums.SelectPhotoActionMode
import androidx.navigation.NavDirections

// From: ConfirmSelectPhotoFragmentV2Directions
data class ActionConfirmSelectPhotoFragmentV2ToSelectPhotoFragment(
  public val pictureId: String = "",
  public val viewMode: SelectPhotoActionMode,
  public val isShowTutorialDialog: Boolean = false
) : NavDirections {
  public override val actionId: Int = R.id.action_to_select_photo_fragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("pictureId", this.pictureId)
      // The check is made on the SelectPhotoActionMode class, not the value: it is stored as
      // Parcelable if the class implements that, else as Serializable, else it is left out of the
      // Bundle.
      if (Parcelable::class.java.isAssignableFrom(SelectPhotoActionMode::class.java)) {
        result.putParcelable("viewMode", this.viewMode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SelectPhotoActionMode::class.java)) {
        result.putSerializable("viewMode", this.viewMode as Serializable)
      }
      result.putBoolean("isShowTutorialDialog", this.isShowTutorialDialog)
      return result
    }
}
