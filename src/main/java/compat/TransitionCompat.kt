/*
 * Static helpers, callable from Java without an instance, each override one direction of the
 * activity transition.
 */
package compat

import android.app.Activity
import androidx.annotation.RequiresApi

/** Turns the activity's close and open animations off (API 34's overrideActivityTransition). */
@RequiresApi(34)
object TransitionCompat {
    @JvmStatic
    fun overrideExitTransition(activity: Activity) {
        // Zero for both the enter and exit resources means no animation; callers must be on API 34
        // or higher.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
    }

    @JvmStatic
    fun overrideEnterTransition(activity: Activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
    }
}
