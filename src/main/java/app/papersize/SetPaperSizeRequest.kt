package app.papersize

/**
 * A paper size picked on the size page, with the lowest price and the minimum image width and
 * height it prints from. SetPaperSizePropertyUseCase stores it; GetPaperSizePropertyUseCase
 * reads it back.
 */
data class SetPaperSizeRequest(
    val paperSizeId: String,
    val lowestPrice: Int,
    val imageWidthError: Int,
    val imageHeightError: Int,
)
