/*
 * Holds nested data classes that describe JSON payloads for Moshi to parse, one class per kind of
 * message. Each @Json annotation binds a snake_case JSON key to a camelCase property, and
 * unannotated properties use their own name as the key.
 */
package jp.pelterio.photoprint2.data.webview

import com.squareup.moshi.Json

/**
 * Declares no members of its own; it serves only as a namespace, so the payload types are referred
 * to as ReceivedData.PaperSelected and so on.
 */
class ReceivedData {

    data class PaperSizeSelected(
        val id: String,
        @Json(name = "lowest_price") val lowestPrice: Int,
        @Json(name = "image_width_error") val imageWidthError: Int,
        @Json(name = "image_height_error") val imageHeightError: Int
    )

    data class PaperSelected(
        @Json(name = "paper_id") val paperId: Int,
        @Json(name = "product_id") val productId: Int,
        @Json(name = "color_adjust_flg") val colorAdjustFlg: Boolean
    )

    data class OpenExternalBrowser(
        val url: String
    )

    data class OpenWebViewDialog(
        val url: String
    )

    data class ViewPage(
        val title: String,
        val url: String
    )

    data class SetFirebaseFunnels(
        val name: String,
        val type: String,
        val value: Int,
        @Json(name = "web_view_url") val webViewUrl: String
    )

    /**
     * Only userId, numberPurchases and sku are nullable, so the payload may send null for those
     * three keys.
     */
    data class OrderCompleted(
        @Json(name = "order_number") val orderNumber: String,
        @Json(name = "total_price") val totalPrice: Int,
        @Json(name = "unit_price") val unitPrice: Int,
        @Json(name = "user_id") val userId: Int?,
        @Json(name = "number_purchases") val numberPurchases: Int?,
        val quantity: Int,
        val sku: String?
    )

    /**
     * Every field is nullable, so a payload can leave any of them null.
     */
    data class LoginSucceeded(
        val account: String?,
        val password: String?,
        @Json(name = "user_id") val userId: Int?
    )

    data class SetRefreshToken(
        @Json(name = "refresh_token") val refreshToken: String
    )

    data class CommonResult(
        val result: Boolean
    )

}
