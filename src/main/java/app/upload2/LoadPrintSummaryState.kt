package app.upload2

import jp.pelterio.photoprint2.data.db.picture.Picture

/** What the order page is told about the print: sign-up state, paper size, options, quantities and pictures. */
data class LoadPrintSummaryState(
    val isFirstSignUpComplete: Boolean,
    val paperSizeId: String,
    val isWhiteEdge: Boolean,
    val isDatePrint: Boolean,
    val customerTotalQuantity: Int?,
    val pictures: List<Picture>,
)
