/*
 * LruCache evicts the least recently used picture's result once 1000 entries are held, because its
 * default size counts each entry as one.
 */
package facecheck

import android.util.LruCache

/**
 * Face-check results kept per picture ID for the whole app (one instance, built by the singleton
 * component), so a picture is analysed again only after its entry is removed or the cache is cleared.
 */
class FaceDetectionCache {

    val cache = LruCache<String, FaceCheckResult>(MAX_ENTRIES)

    /** The trimming screen reads the same cache under this name. */
    val results: LruCache<String, FaceCheckResult> get() = cache

    /**
     * Removing an ID that has no entry does nothing.
     */
    fun removeCache(pictureId: String) {
        cache.remove(pictureId)
    }

    companion object {
        /** One entry for each photo that can be selected at once. */
        const val MAX_ENTRIES = 1000
    }
}
