package app.cart

/** The paper, product and colour adjustment the order page chose. */
data class PrintPropertyParam(val paperId: Int, val productId: Int, val colorAdjustFlg: Boolean)
