/*
 * Injects MainActivity's dependencies as soon as the activity reports that its context is
 * available.
 */
package main

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import jp.pelterio.photoprint2.ui.MainActivity

/**
 * Registered by MainActivity's constructor: once the activity has its context (inside
 * super.onCreate), its dependencies are injected. kind 0 is the only one the activity registers.
 */
class ContextAvailableListener(private val activity: MainActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // The context passed in is not used; the activity held at construction is the one
        // injected.
        activity.inject()
    }
}
