/*
 * Navigation action to the common web view screen; each read of arguments builds a new Bundle
 * holding the url under the key "url".
 */
package app.confirmselect

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.pelterio.photoprint2.R

// From: ConfirmSelectPhotoFragmentV2Directions
data class ActionConfirmSelectPhotoFragmentV2ToCommonWebViewFragment(
  public val url: String
) : NavDirections {
  public override val actionId: Int = R.id.action_to_commonWebViewFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }
}
