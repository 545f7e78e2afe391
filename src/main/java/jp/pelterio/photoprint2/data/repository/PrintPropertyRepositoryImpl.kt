/*
 * Keeps eleven print settings in private fields that mirror values stored through PhotoAppPrefs,
 * and loads them once when the object is built. Each setter updates its field and writes the same
 * key to the prefs, so the value survives a new instance. Most getters return the cached field,
 * but getPaperId reads the prefs on every call. clearAll deletes every key and reloads the fields.
 * getPaperSize turns the cached paper size id into an output Size, swapping width and height for a
 * non-zero rotation.
 */
package jp.pelterio.photoprint2.data.repository

import android.util.Size
import logholder.LoggerHolder
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs

class PrintPropertyRepositoryImpl(
    private val photoAppPrefs: PhotoAppPrefs,
) : PrintPropertyRepository {

    /**
     * loadValues, the setters and clearAll all use these keys, so renaming one leaves the old
     * stored value unread and never deleted.
     */
    companion object {
        private const val PREFS_KEY_IS_WHITE_EDGE = "PREFS_KEY_IS_WHITE_EDGE"
        private const val PREFS_KEY_IS_DATE_PRINT = "PREFS_KEY_IS_DATE_PRINT"
        private const val PREFS_KEY_IS_FACE_CUT_FILTER = "PREFS_KEY_IS_FACE_CUT_FILTER"
        private const val PREFS_KEY_PAPER_ID = "PREFS_KEY_PAPER_ID"
        private const val PREFS_KEY_PRODUCT_ID = "PREFS_KEY_PRODUCT_ID"
        private const val PREFS_KEY_PAPER_SIZE_ID = "PREFS_KEY_PAPER_SIZE_ID"
        private const val PREFS_KEY_LOWEST_PRICE = "PREFS_KEY_LOWEST_PRICE"
        private const val PREFS_KEY_COLOR_ADJUST_FLG = "PREFS_KEY_COLOR_ADJUST_FLG"
        private const val PREFS_KEY_IMAGE_WIDTH_ERROR = "PREFS_KEY_IMAGE_WIDTH_ERROR"
        private const val PREFS_KEY_IMAGE_HEIGHT_ERROR = "PREFS_KEY_IMAGE_HEIGHT_ERROR"
        private const val PREFS_KEY_PROJECT_ID = "PREFS_KEY_PROJECT_ID"
    }

    /**
     * These starting values only exist until init runs loadValues, which replaces every field with
     * what the prefs return.
     */
    private var isWhiteEdge: Boolean = false
    private var isDatePrint: Boolean = false
    private var isFaceCutFilter: Boolean = false
    private var paperId: Int = 0
    private var productId: Int = 0
    private var paperSizeId: String = ""
    private var lowestPrice: Int = 0
    private var colorAdjustFlg: Boolean = false
    private var imageWidthError: Int = 0
    private var imageHeightError: Int = 0
    private var projectId: Int = 0

    /**
     * Logs the prefs object first, then fills the cache; without loadValues here, the getters
     * would return the starting values above until each setter was called.
     */
    init {
        LoggerHolder.instance.log("$photoAppPrefs")
        loadValues()
    }

    override fun getIsWhiteEdge(): Boolean {
        return isWhiteEdge
    }

    /**
     * The setters follow one pattern: update the cached field, then persist it. Because the
     * getters return the field, a value written only to the prefs would not be seen until a new
     * instance, or clearAll, reloaded it.
     */
    override fun setIsWhiteEdge(v: Boolean) {
        isWhiteEdge = v
        photoAppPrefs.putPrefBoolean(PREFS_KEY_IS_WHITE_EDGE, v)
    }

    override fun getIsDatePrint(): Boolean {
        return isDatePrint
    }

    override fun setIsDatePrint(v: Boolean) {
        isDatePrint = v
        photoAppPrefs.putPrefBoolean(PREFS_KEY_IS_DATE_PRINT, v)
    }

    override fun getIsFaceCutFilter(): Boolean {
        return isFaceCutFilter
    }

    override fun setIsFaceCutFilter(v: Boolean) {
        isFaceCutFilter = v
        photoAppPrefs.putPrefBoolean(PREFS_KEY_IS_FACE_CUT_FILTER, v)
    }

    // Always read from the stored preferences rather than the cached value
    override fun getPaperId(): Int {
        return photoAppPrefs.getPrefInt(PREFS_KEY_PAPER_ID)
    }

    override fun setPaperId(v: Int) {
        paperId = v
        photoAppPrefs.putPrefInt(PREFS_KEY_PAPER_ID, v)
    }

    override fun getProductId(): Int {
        return productId
    }

    override fun setProductId(v: Int) {
        productId = v
        photoAppPrefs.putPrefInt(PREFS_KEY_PRODUCT_ID, v)
    }

    override fun getPaperSizeId(): String {
        return paperSizeId
    }

    override fun setPaperSizeId(v: String) {
        paperSizeId = v
        photoAppPrefs.putPrefString(PREFS_KEY_PAPER_SIZE_ID, v)
    }

    override fun getLowestPrice(): Int {
        return lowestPrice
    }

    override fun setLowestPrice(v: Int) {
        lowestPrice = v
        photoAppPrefs.putPrefInt(PREFS_KEY_LOWEST_PRICE, v)
    }

    override fun getColorAdjustFlg(): Boolean {
        return colorAdjustFlg
    }

    override fun setColorAdjustFlg(v: Boolean) {
        colorAdjustFlg = v
        photoAppPrefs.putPrefBoolean(PREFS_KEY_COLOR_ADJUST_FLG, v)
    }

    override fun getImageWidthError(): Int {
        return imageWidthError
    }

    override fun setImageWidthError(v: Int) {
        imageWidthError = v
        photoAppPrefs.putPrefInt(PREFS_KEY_IMAGE_WIDTH_ERROR, v)
    }

    override fun getImageHeightError(): Int {
        return imageHeightError
    }

    override fun setImageHeightError(v: Int) {
        imageHeightError = v
        photoAppPrefs.putPrefInt(PREFS_KEY_IMAGE_HEIGHT_ERROR, v)
    }

    override fun getProjectId(): Int {
        return projectId
    }

    override fun setProjectId(v: Int) {
        projectId = v
        photoAppPrefs.putPrefInt(PREFS_KEY_PROJECT_ID, v)
    }

    private fun loadValues() {
        // The boolean reads pass an explicit false default, while the Int and String reads pass
        // none, so a missing key yields whatever PhotoAppPrefs returns for that type.
        isWhiteEdge = photoAppPrefs.getPrefBoolean(PREFS_KEY_IS_WHITE_EDGE, false)
        isDatePrint = photoAppPrefs.getPrefBoolean(PREFS_KEY_IS_DATE_PRINT, false)
        isFaceCutFilter = photoAppPrefs.getPrefBoolean(PREFS_KEY_IS_FACE_CUT_FILTER, false)
        paperId = photoAppPrefs.getPrefInt(PREFS_KEY_PAPER_ID)
        productId = photoAppPrefs.getPrefInt(PREFS_KEY_PRODUCT_ID)
        paperSizeId = photoAppPrefs.getPrefString(PREFS_KEY_PAPER_SIZE_ID)
        lowestPrice = photoAppPrefs.getPrefInt(PREFS_KEY_LOWEST_PRICE)
        colorAdjustFlg = photoAppPrefs.getPrefBoolean(PREFS_KEY_COLOR_ADJUST_FLG, false)
        imageWidthError = photoAppPrefs.getPrefInt(PREFS_KEY_IMAGE_WIDTH_ERROR)
        imageHeightError = photoAppPrefs.getPrefInt(PREFS_KEY_IMAGE_HEIGHT_ERROR)
        projectId = photoAppPrefs.getPrefInt(PREFS_KEY_PROJECT_ID)
    }

    /**
     * Deletes the same eleven keys that loadValues reads.
     */
    override fun clearAll() {
        photoAppPrefs.delete(PREFS_KEY_IS_WHITE_EDGE)
        photoAppPrefs.delete(PREFS_KEY_IS_DATE_PRINT)
        photoAppPrefs.delete(PREFS_KEY_IS_FACE_CUT_FILTER)
        photoAppPrefs.delete(PREFS_KEY_PAPER_ID)
        photoAppPrefs.delete(PREFS_KEY_PRODUCT_ID)
        photoAppPrefs.delete(PREFS_KEY_PAPER_SIZE_ID)
        photoAppPrefs.delete(PREFS_KEY_LOWEST_PRICE)
        photoAppPrefs.delete(PREFS_KEY_COLOR_ADJUST_FLG)
        photoAppPrefs.delete(PREFS_KEY_IMAGE_WIDTH_ERROR)
        photoAppPrefs.delete(PREFS_KEY_IMAGE_HEIGHT_ERROR)
        photoAppPrefs.delete(PREFS_KEY_PROJECT_ID)
        // Reloading after the deletes brings the cache in line with the emptied prefs; without it,
        // the getters would keep returning the values from before the clear.
        loadValues()
    }

    /**
     * Any non-zero rotate counts as rotated. For example, "W6P" with rotate 0 gives 3602 by 2398,
     * and with rotate 90 (or 1, or -90) it gives 2398 by 3602. An id not in the list gives 1052 by
     * 1052 whatever rotate is.
     */
    override fun getPaperSize(rotate: Int): Size {
        // Goes through the getter, so the cached paperSizeId is used, not a fresh read from the
        // prefs.
        return when(getPaperSizeId()) {
            "W6P" -> if (rotate == 0) Size(3602, 2398) else Size(2398, 3602)
            "6P" -> if (rotate == 0) Size(3000, 2398) else Size(2398, 3000)
            "DSC" -> if (rotate == 0) Size(1406, 1052) else Size(1052, 1406)
            "KG" -> if (rotate == 0) Size(1796, 1206) else Size(1206, 1796)
            "L" -> if (rotate == 0) Size(1500, 1052) else Size(1052, 1500)
            "LW" -> if (rotate == 0) Size(1570, 1052) else Size(1052, 1570)
            "2L" -> if (rotate == 0) Size(2102, 1500) else Size(1500, 2102)
            else -> Size(1052, 1052)
        }
    }
}
