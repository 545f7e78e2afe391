/*
 * Holds the order page's print summary and renames two constructor arguments as properties.
 */
package app.upload2

import jp.pelterio.photoprint2.data.db.picture.Picture

/**
 * What the order page is told about the print: sign-up state, paper size, options, quantities and pictures.
 * The use case names the first two isCompleteFirstSignup and paperId (the paper size id).
 */
class LoadPrintSummaryState(
    isCompleteFirstSignup: Boolean,
    paperId: String,
    val isWhiteEdge: Boolean,
    val isDatePrint: Boolean,
    val customerTotalQuantity: Int?,
    val pictures: List<Picture>,
) {
    /**
     * isCompleteFirstSignup and paperId are plain constructor parameters, so callers can read only
     * these two property names.
     */
    val isFirstSignUpComplete: Boolean = isCompleteFirstSignup
    val paperSizeId: String = paperId
}
