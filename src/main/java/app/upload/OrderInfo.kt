package app.upload

/**
 * 注文情報データクラス
 *
 * @property paperSizeId 用紙サイズID
 * @property isWhiteEdge 白フチ設定の有無
 * @property isDatePrint 日付印字設定の有無
 * @property setTokenResult トークン設定結果（成功: true / 失敗: false）
 * @property totalQuantity 合計枚数
 * @property maxQuantityPerImage 1枚あたりの最大枚数制限
 * @property imageTypeQuantity 画像種類数
 */
data class OrderInfo(
    val paperSizeId: String,
    val isWhiteEdge: Boolean,
    val isDatePrint: Boolean,
    val setTokenResult: Boolean,
    val totalQuantity: Int,
    val maxQuantityPerImage: Int,
    val imageTypeQuantity: Int
)
