/*
 * Navigation action holding one picture id; every read of arguments builds a new Bundle that
 * stores it under "pictureId".
 */
package selectphoto

import android.os.Bundle

import androidx.navigation.NavDirections

import jp.pelterio.photoprint2.R

public data class ActionSelectPhotoFragmentToViewPhotoFragment(
  public val pictureId: String,
) : NavDirections {
  override val actionId: Int = R.id.action_SelectPhotoFragment_to_ViewPhotoFragment

  override val arguments: Bundle
    get() {
      val __result = Bundle()
      __result.putString("pictureId", this.pictureId)
      return __result
    }
}
