/*
 * Keeps the order number both in memory and in PhotoAppPrefs. The cache is loaded once at
 * construction, reads come only from the cache, and writes update both.
 */
package jp.pelterio.photoprint2.data.repository

import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs
import log.AppLog

class OrderNumberRepositoryImpl(
    private val photoAppPrefs: PhotoAppPrefs
) : OrderNumberRepository {

    companion object {
        private const val PREFS_KEY_ORDER_NUMBER = "PREFS_KEY_ORDER_NUMBER"
    }

    /**
     * Reset to 0 by deleteOrderNumber once the key has been removed from prefs.
     */
    private var cachedOrderNumber: Long

    init {
        AppLog.log("$photoAppPrefs")
        cachedOrderNumber = photoAppPrefs.getPrefLong(PREFS_KEY_ORDER_NUMBER)
    }

    override fun deleteOrderNumber() {
        photoAppPrefs.delete(PREFS_KEY_ORDER_NUMBER)
        cachedOrderNumber = 0L
    }

    override var orderNumber: Long
        get() = cachedOrderNumber
        set(value) {
            cachedOrderNumber = value
            photoAppPrefs.putPrefLong(PREFS_KEY_ORDER_NUMBER, value)
        }
}
