/*
 * Parses the trimming screen's required pictureId from a navigation bundle.
 */
package trimming

import android.os.Bundle
import androidx.navigation.NavArgs

data class TrimmingFragmentArgs(val pictureId:String) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): TrimmingFragmentArgs {
            bundle.classLoader = TrimmingFragmentArgs::class.java.classLoader
            // Both a missing key and a stored null throw IllegalArgumentException, so a returned
            // instance always holds a non-null id.
            if (bundle.containsKey("pictureId")) {
                val pictureId = bundle.getString("pictureId") ?: throw IllegalArgumentException("Argument \"pictureId\" is marked as non-null but was passed a null value.")
                return TrimmingFragmentArgs(pictureId)
            } else {
                throw IllegalArgumentException("Required argument \"pictureId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
