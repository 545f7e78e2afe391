// Stand-in for Play Core's logger (internal in the served Play review): logs under "PlayCore" with its own tag in
// front of each message.
package playlog

import android.util.Log

class PlayLogger(@JvmField val tag: Any) {
    fun info(format: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", format(tag as String, String.format(format, *args)))
    }

    companion object {
        @JvmStatic
        fun format(tag: String, message: String) = "$tag : $message"
    }
}
