/*
 * Fetches startup configuration from the startup API, caches it as JSON in PhotoAppPrefs, and
 * serves it back by decoding that JSON on each read. initStartupData must succeed before
 * startupInfo is read, because the getter only decodes what that call stored. The information and
 * news properties are loaded from preferences when the object is built and write through to
 * preferences on every set, so the in-memory and stored values stay in step.
 */
package jp.pelterio.photoprint2.data.repository

import android.content.Context
import app.state.ApiResult
import app.state.ErrorState
import app.state.Success
import com.squareup.moshi.Moshi
import logging.Logger
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.data.api.startup.StartupClient
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Objects
import env.AppEnvironment

class StartupRepositoryImpl(
    private val context: Context,
    private val startupClient: StartupClient,
    private val photoAppPrefs: PhotoAppPrefs,
    private val moshi: Moshi,
    private val envVar: AppEnvironment,
    private val dispatcher: CoroutineDispatcher
): StartupRepository {

    init {
        Objects.toString(startupClient)
        Logger.d()
        Objects.toString(photoAppPrefs)
        Logger.d()
        Objects.toString(moshi)
        Logger.d()
    }

    /** The startup API base a run points elsewhere (a stand-in backend) by the system property photoapp.startupBaseUrl. */
    private var debugEndpoint: String = System.getProperty("photoapp.startupBaseUrl").orEmpty()

    /**
     * Backing cache for informationDate, read once at construction and refreshed only by that
     * property's setter.
     */
    private var informationDatetime: String = photoAppPrefs.getPrefString(PREFS_KEY_INFORMATION_DATETIME)

    override suspend fun initStartupData(): ApiResult<*> = withContext(dispatcher) {
        // An empty debugEndpoint falls back to the built-in base, and the suffix is appended in
        // both cases.
        when (val response = startupClient.getStartupApi(
            "${debugEndpoint.ifEmpty { "https://cart-api.shop.example/api/" }}$ENDPOINT_STARTUP_SUFFIX",
            2,
            "android",
            57
        )) {
            is Success -> {
                // Only the first element of the returned list is serialized and stored. The call
                // reports Success(Unit) rather than the data, so callers read it back through
                // startupInfo.
                moshi.adapter(StartupInfo::class.java)
                    .toJson(response.data.data[0])
                    .also { photoAppPrefs.putPrefString(PREF_KEY_STARTUP_INFO, it) }
                Success(Unit)
            }
            is ErrorState -> {
                Logger.d()
                // The error is returned unchanged for the caller to handle.
                response
            }
        }
    }
    override val startupInfo: StartupInfo
        get() {
            return moshi.adapter(StartupInfo::class.java)
                .fromJson(photoAppPrefs.getPrefString(PREF_KEY_STARTUP_INFO))!!
        }

    /**
     * The initial value comes from preferences and defaults to false when nothing is stored.
     */
    override var informationCheckState: Boolean =
        photoAppPrefs.getPrefBoolean(PREFS_KEY_INFORMATION_CHECK_STATE, false)
        set(value) {
            field = value
            photoAppPrefs.putPrefBoolean(PREFS_KEY_INFORMATION_CHECK_STATE, value)
        }

    override var informationDate: String
        get() = informationDatetime
        set(value) {
            informationDatetime = value
            photoAppPrefs.putPrefString(PREFS_KEY_INFORMATION_DATETIME, value)
        }

    override var newsLastTappedDate: String =
        photoAppPrefs.getPrefString(PREFS_KEY_NEWS_LAST_TAPPED_DATE)
        set(value) {
            field = value
            photoAppPrefs.putPrefString(PREFS_KEY_NEWS_LAST_TAPPED_DATE, value)
        }

    companion object {
        private const val ENDPOINT_STARTUP_SUFFIX = "photo/sp_startup"
        private const val PREF_KEY_STARTUP_INFO = "startupInfo"

        private const val PREFS_KEY_INFORMATION_CHECK_STATE = "PREFS_KEY_INFORMATION_CHECK_STATE"
        private const val PREFS_KEY_INFORMATION_DATETIME = "PREFS_KEY_INFORMATION_DATETIME"
        private const val PREFS_KEY_NEWS_LAST_TAPPED_DATE = "PREFS_KEY_NEWS_LAST_TAPPED_DATE"
    }
}
