package app.ui

import android.content.Context

import app.env.AppEnvironment

object EnvEventLogger {
    @JvmStatic
    fun trackEvent(context: Context, envVar: AppEnvironment, eventType: String) {
        // 現在はどの環境でも何も送信しない
    }
}
