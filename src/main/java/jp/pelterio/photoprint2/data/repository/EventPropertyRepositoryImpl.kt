/*
 * Persists two first-time flags and a set of face-cut event ids in PhotoAppPrefs. The flags are
 * read once in the constructor and then served from fields, so each setter writes the pref and
 * then updates its field. The event ids are never cached: every call reads or writes prefs
 * directly.
 */
package jp.pelterio.photoprint2.data.repository

import event.FaceCutEvent
import logging.LoggerHolder
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs
import jp.pelterio.photoprint2.data.pref.getPrefBoolean

class EventPropertyRepositoryImpl(
    private val photoAppPrefs: PhotoAppPrefs
): EventPropertyRepository {
    companion object {
        private const val PREFS_KEY_FACE_CUT_EVENTS = "PREFS_KEY_FACE_CUT_EVENTS"
        private const val PREFS_KEY_IS_FIRST_CONFIRM_SELECT_PHOTO = "PREFS_KEY_IS_FIRST_CONFIRM_SELECT_PHOTO"
        private const val PREFS_KEY_IS_FIRST_SIGN_UP_COMPLETE = "PREFS_KEY_IS_FIRST_SIGN_UP_COMPLETE"
    }

    /**
     * Both flags start true, and they keep that value when no pref is stored, because loadValues
     * passes true as the default.
     */
    private var isFirstConfirmSelectPhoto = true
    private var isFirstSignUpComplete = true

    init {
        LoggerHolder.logger.d("$photoAppPrefs")
        loadValues()
    }

    private fun loadValues() {
        isFirstConfirmSelectPhoto = photoAppPrefs.getPrefBoolean(
            key = PREFS_KEY_IS_FIRST_CONFIRM_SELECT_PHOTO,
            default = true
        )
        isFirstSignUpComplete = photoAppPrefs.getPrefBoolean(
            key = PREFS_KEY_IS_FIRST_SIGN_UP_COMPLETE,
            default = true
        )
    }

    override fun addFaceCutEvent(event: FaceCutEvent) {
        // The read, copy and write run as one step under this instance's lock, so two concurrent
        // adds cannot each drop the other's id. Adding an id that is already present leaves the
        // set unchanged.
        synchronized(this) {
            val events = photoAppPrefs.getPrefStringSet(PREFS_KEY_FACE_CUT_EVENTS).toMutableSet()
            events.add(event.id)
            photoAppPrefs.putPrefStringSet(PREFS_KEY_FACE_CUT_EVENTS, events)
        }
    }

    override fun clearFaceCutEvents() {
        photoAppPrefs.putPrefStringSet(PREFS_KEY_FACE_CUT_EVENTS, emptySet())
    }

    override fun getFaceCutEvents(): Set<String> {
        return photoAppPrefs.getPrefStringSet(PREFS_KEY_FACE_CUT_EVENTS)
    }

    override fun getIsFirstConfirmSelectPhoto(): Boolean {
        return isFirstConfirmSelectPhoto
    }

    override fun getIsFirstSignUpComplete(): Boolean {
        return isFirstSignUpComplete
    }

    override fun setIsFirstConfirmSelectPhoto(v: Boolean) {
        photoAppPrefs.putPrefBoolean(PREFS_KEY_IS_FIRST_CONFIRM_SELECT_PHOTO, v)
        isFirstConfirmSelectPhoto = v
    }

    override fun setIsFirstSignUpComplete(v: Boolean) {
        photoAppPrefs.putPrefBoolean(PREFS_KEY_IS_FIRST_SIGN_UP_COMPLETE, v)
        isFirstSignUpComplete = v
    }

}
