/*
 * Accepts environment-tagged events but sends nothing anywhere, so both entry points have no
 * effect.
 */
package app.ui

import android.content.Context

import app.environment.AppEnvironment

class EnvEventLogger {
    companion object {
        @JvmStatic
        fun trackEvent(context: Context, envVar: AppEnvironment, eventType: String) {
            // 現在はどの環境でも何も送信しない
        }

        @JvmStatic
        fun log(context: Context, envVar: AppEnvironment, eventType: String) = trackEvent(context, envVar, eventType)
    }
}
