/*
 * Sends app events to Firebase Analytics under fixed event names and parameter keys. Each tracking
 * method builds a Bundle and passes it, or null, through logEvent, so every event reaches the
 * single FirebaseAnalytics instance taken from the context at construction. Setting a user id also
 * tags Crashlytics reports.
 */
package app.ui

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Objects

class AnalyticsTracker(context: Context) {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    init {
        Objects.toString(context)
        logging.Logger.d(arrayOf<Any>())
    }

    fun logEvent(name: String, bundle: Bundle?) {
        firebaseAnalytics.logEvent(name, bundle)
    }

    /** The web dialog's loading animation went round again (the page is still loading). */
    fun trackLoopAnimation() {
        logEvent("loop_animation", null)
    }

    fun logUploadState(uploadState: UploadCommand) {
        val bundle = Bundle().apply {
            putString("upload_state", uploadState.value)
        }
        logEvent("upload_photo", bundle)
    }

    /** The order page's bridge reports an upload command under this name (OrderJsBridge.restartUpload). */
    fun sendUploadCommand(uploadState: UploadCommand) = logUploadState(uploadState)

    /**
     * The web_view_url key is left out of the bundle entirely when the URL is null, rather than
     * stored as null.
     */
    fun logViewContent(itemId: String, webViewUrl: String?) {
        val bundle = Bundle().apply {
            putString("item_id", itemId)
            if (webViewUrl != null) {
                putString("web_view_url", webViewUrl)
            }
        }
        logEvent("view_content", bundle)
    }

    fun logScreenView(screenClass: String, screenName: String, url: String) {
        val bundle = Bundle().apply {
            putString("screen_class", screenClass)
            putString("screen_name", screenName.ifEmpty { url })
            putString("web_view_url", url)
        }
        logEvent("screen_view", bundle)
    }

    fun setUserId(userId: String?) {
        // Analytics receives the id even when it is null or empty, while Crashlytics below is only
        // set for a non-empty id.
        firebaseAnalytics.setUserId(userId)
        if (!userId.isNullOrEmpty()) {
            // Crashlyticesにもユーザー名を設定
            FirebaseCrashlytics.getInstance().setUserId(userId)
        }
    }
}
