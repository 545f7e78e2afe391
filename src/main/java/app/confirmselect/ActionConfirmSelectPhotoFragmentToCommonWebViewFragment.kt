/*
 * Describes a navigation action to the common web view screen, with the URL as its only argument.
 */
package app.confirmselect

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.pelterio.photoprint2.R

data class ActionConfirmSelectPhotoFragmentToCommonWebViewFragment(val url: String) : NavDirections {
    override val actionId: Int = R.id.action_confirmSelectPhotoFragment_to_commonWebViewFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The URL is stored under the key "url", so the destination must read it with that
            // same key.
            result.putString("url", url)
            return result
        }
}
