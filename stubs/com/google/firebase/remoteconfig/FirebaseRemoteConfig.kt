// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): fetches nothing and
// answers the in-app defaults, read from the XML defaults resource the app sets.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.firebase.Firebase
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig internal constructor(private val context: Context) {
    private val defaults = mutableMapOf<String, String>()
    var configSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    /**
     * Takes effect at once and returns nothing, whereas the SDK's Async setters return a Task to
     * wait on.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {
        configSettings = settings
    }

    /** Reads the defaults file (<defaultsMap><entry><key/><value/></entry>...</defaultsMap>). */
    fun setDefaultsAsync(resourceId: Int) {
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
            }
        }
    }

    fun getString(key: String): String = defaults[key] ?: ""

    companion object {
        // The SDK finds the application through its own start-up provider; the stand-in asks the process.
        internal val instance by lazy {
            FirebaseRemoteConfig(Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null) as Context)
        }
    }
}

class FirebaseRemoteConfigSettings private constructor(val fetchTimeoutInSeconds: Long) {
    class Builder {
        /**
         * Only the fetch timeout can be set; the SDK's builder also has
         * minimumFetchIntervalInSeconds.
         */
        var fetchTimeoutInSeconds = 60L
        fun build() = FirebaseRemoteConfigSettings(fetchTimeoutInSeconds)
    }
}

open class FirebaseRemoteConfigException(message: String, cause: Throwable? = null) : Exception(message, cause)

class FirebaseRemoteConfigClientException(message: String, cause: Throwable? = null) :
    FirebaseRemoteConfigException(message, cause)

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit) =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
