/*
 * Tracks whether Google info has been updated and can delete the stored Google email and access
 * token prefs. The flag is loaded once at construction with a default of false.
 * setGoogleInfoUpdate only ever moves it to true, writing the pref before the field.
 */
package jp.pelterio.photoprint2.data.repository

import logging.LoggerHolder
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs

class GooglePrefsRepositoryImpl(
    private val photoAppPrefs: PhotoAppPrefs
): GooglePrefsRepository {
    companion object {
        private const val PREFS_KEY_IS_UPDATED_GOOGLE_INFO = "PREFS_KEY_IS_UPDATED_GOOGLE_INFO"
        private const val PREFS_KEY_GOOGLE_EMAIL = "PREFS_KEY_GOOGLE_EMAIL"
        private const val PREFS_KEY_GOOGLE_ACCESS_TOKEN = "PREFS_KEY_GOOGLE_ACCESS_TOKEN"
    }

    private var isUpdatedGoogleInfo: Boolean = false

    init {
        LoggerHolder.logger.d("$photoAppPrefs")

        isUpdatedGoogleInfo = photoAppPrefs.getPrefBoolean(
            PREFS_KEY_IS_UPDATED_GOOGLE_INFO,
            false
        )
    }

    /**
     * Only the email and token keys are removed; the updated flag keeps its value.
     */
    override fun deleteGooglePrefs() {
        photoAppPrefs.delete(PREFS_KEY_GOOGLE_EMAIL)
        photoAppPrefs.delete(PREFS_KEY_GOOGLE_ACCESS_TOKEN)
    }

    override fun getGoogleInfoUpdate(): Boolean {
        return isUpdatedGoogleInfo
    }

    override fun setGoogleInfoUpdate() {
        photoAppPrefs.putPrefBoolean(PREFS_KEY_IS_UPDATED_GOOGLE_INFO, true)
        isUpdatedGoogleInfo = true
    }
}
