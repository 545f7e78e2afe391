/*
 * Reads the web page fragment's url argument from a navigation bundle.
 */
package app.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of CommonWebViewFragment: the url of the page it opens.
 */
data class SelectPhotoCallbacks(val url: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectPhotoCallbacks {
            bundle.classLoader = SelectPhotoCallbacks::class.java.classLoader
            // A missing url gives an empty string, the same as the default.
            return SelectPhotoCallbacks(bundle.getString("url") ?: "")
        }
    }
}
