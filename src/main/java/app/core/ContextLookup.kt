/*
 * Walks baseContext links one ContextWrapper at a time and returns null once it reaches a context
 * that is not a wrapper.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity a context belongs to: the context itself or the first activity it wraps. */
object ContextLookup {
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
