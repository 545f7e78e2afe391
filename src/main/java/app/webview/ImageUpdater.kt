/*
 * Navigation action back to the photo confirmation screen.
 */
package app.webview

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.pelterio.photoprint2.R

/**
 * From a common web page back to the photo confirmation screen it was opened from, without its
 * tutorial.
 */
class ImageUpdater : NavDirections {
    override val actionId: Int = R.id.action_commonWebViewFragment_to_confirmSelectPhotoFragment

    /**
     * Built anew on every read, always with isShowTutorialDialog set to false.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putBoolean("isShowTutorialDialog", false) }
}
