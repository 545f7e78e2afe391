/*
 * Backs the four tutorial flags with PhotoAppPrefs, loading each once in the constructor and
 * answering reads from fields. Each setter updates its field before writing the pref, so a getter
 * returns the new value right after the call. Values written to these keys by other code after
 * construction are not seen here.
 */
package jp.pelterio.photoprint2.data.repository

import logging.LoggerHolder
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs
import jp.pelterio.photoprint2.data.pref.getPrefBoolean

class InformationPropertyRepositoryImpl(
    private val photoAppPrefs: PhotoAppPrefs
) : InformationPropertyRepository {
    companion object {

        /**
         * The general tutorial flag is stored under the key text ending in _2, which is a separate
         * entry from the V2 flag's key. Changing either string would make existing installs read
         * the default again.
         */
        private const val PREFS_KEY_IS_SHOW_TUTORIAL = "PREFS_KEY_IS_SHOW_TUTORIAL_2"
        private const val PREFS_KEY_IS_SHOW_SELECT_PHOTO_TUTORIAL =
            "PREFS_KEY_IS_SHOW_SELECT_PHOTO_TUTORIAL"
        private const val PREFS_KEY_IS_SHOW_TRIMMING_TUTORIAL =
            "PREFS_KEY_IS_SHOW_TRIMMING_TUTORIAL"

        private const val PREFS_KEY_IS_SHOW_TUTORIAL_V2 =
            "PREFS_KEY_IS_SHOW_TUTORIAL_V2"
    }

    /**
     * These fields are declared without initializers, so each one must be assigned in init. All
     * four default to true when no pref is stored.
     */
    private var isShowTutorialDialog: Boolean
    private var isShowSelectPhotoTutorialDialog: Boolean
    private var isShowTrimmingTutorialDialog: Boolean

    private var isShowTutorialDialogV2: Boolean

    init  {
        LoggerHolder.logger.d("$photoAppPrefs")
        isShowTutorialDialog = photoAppPrefs.getPrefBoolean(PREFS_KEY_IS_SHOW_TUTORIAL, true)
        isShowSelectPhotoTutorialDialog = photoAppPrefs.getPrefBoolean(
            key = PREFS_KEY_IS_SHOW_SELECT_PHOTO_TUTORIAL, default = true
        )
        isShowTrimmingTutorialDialog = photoAppPrefs.getPrefBoolean(
            key = PREFS_KEY_IS_SHOW_TRIMMING_TUTORIAL, default = true
        )
        isShowTutorialDialogV2 = photoAppPrefs.getPrefBoolean(PREFS_KEY_IS_SHOW_TUTORIAL_V2, true)
    }

    override fun getIsShowTutorialDialog(): Boolean {
        return isShowTutorialDialog
    }

    override fun setIsShowTutorialDialog(value: Boolean) {
        isShowTutorialDialog = value
        photoAppPrefs.putPrefBoolean(PREFS_KEY_IS_SHOW_TUTORIAL, value)
    }

    override fun getIsShowSelectPhotoTutorialDialog(): Boolean {
        return isShowSelectPhotoTutorialDialog
    }

    override fun setIsShowSelectPhotoTutorialDialog(value: Boolean) {
        isShowSelectPhotoTutorialDialog = value
        photoAppPrefs.putPrefBoolean(PREFS_KEY_IS_SHOW_SELECT_PHOTO_TUTORIAL, value)
    }

    override fun getIsShowTrimmingTutorialDialog(): Boolean {
        return isShowTrimmingTutorialDialog
    }

    override fun setIsShowTrimmingTutorialDialog(value: Boolean) {
        isShowTrimmingTutorialDialog = value
        photoAppPrefs.putPrefBoolean(PREFS_KEY_IS_SHOW_TRIMMING_TUTORIAL, value)
    }

    override fun getIsShowTutorialDialogV2(): Boolean {
        return isShowTutorialDialogV2
    }

    override fun setIsShowTutorialDialogV2(value: Boolean) {
        isShowTutorialDialogV2 = value
        photoAppPrefs.putPrefBoolean(PREFS_KEY_IS_SHOW_TUTORIAL_V2, value)
    }
}
