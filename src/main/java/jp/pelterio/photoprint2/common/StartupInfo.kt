/*
 * Models the startup configuration JSON as immutable data classes that Moshi fills through
 * generated adapters, with @Json names mapping the snake_case keys onto Kotlin properties.
 * StartupInfo holds the top-level settings and nests groups for endpoints, menu URLs, store links
 * and per-size image thresholds. Callers look up one size's thresholds by name with findImageSize.
 * Endpoint also exposes its raw URL strings under alternative read-only names.
 */
package jp.pelterio.photoprint2.common

import android.text.TextUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generated adapters, a non-nullable constructor property that is missing or null in the JSON
 * makes parsing throw instead of producing an object. Here idLogin is the only top-level field
 * allowed to be absent.
 */
@JsonClass(generateAdapter = true)
data class StartupInfo(
    val timeout: Int,
    @Json(name = "upload_timeout") val uploadTimeout: Int,
    val endpoint: Endpoint,
    @Json(name = "need_upgrade") val needUpgrade: Boolean,
    @Json(name = "upgrade_message") val upgradeMessage: String,
    @Json(name = "information_update_datetime") val informationUpdateDatetime: String,
    @Json(name = "app_store_link") val appStoreLink: List<AppStoreLink>,
    @Json(name = "related_app_store_link") val relatedAppStoreLink: List<AppStoreLink>,
    @Json(name = "whitelist_domain") val whitelistDomain: List<String>,
    @Json(name = "store_review") val storeReview: Boolean,
    @Json(name = "uploaded_images_lifetime") val uploadedImagesLifetime: Int,
    @Json(name = "image_width_lower_limit") val imageWidthLowerLimit: Int,
    @Json(name = "image_height_lower_limit") val imageHeightLowerLimit: Int,
    @Json(name = "menu_link") val menuLink: MenuLink,
    @Json(name = "tax_included") val taxIncluded: Boolean,
    @Json(name = "image_size") val imageSize: List<ImageSize>,
    @Json(name = "upload_type") val uploadType: String,
    @Json(name = "upload_api_force") val uploadApiForce: Boolean,
    @Json(name = "id_login") val idLogin: Boolean?,
) {
    /**
     * Scans imageSize in list order and returns the first entry whose name equals sizeTypeName.
     * Duplicate names resolve to the earliest entry, and no match returns null. For sizes named L
     * and 2L, "2L" returns the second entry.
     */
    fun findImageSize(sizeTypeName: String): ImageSize? {
        imageSize.forEach {
            if (TextUtils.equals(sizeTypeName, it.name)) {
                // Because forEach is inline, this return exits findImageSize itself, not just the
                // lambda, so the scan stops at the first match.
                return it
            }
        }
        return null
    }

    /**
     * The String? URLs may be absent or null in the JSON, while the plain String ones are required
     * for parsing to succeed.
     */
    @JsonClass(generateAdapter = true)
    data class MenuLink(
        @Json(name = "information_url") val informationUrl: String,
        @Json(name = "information_product_url") val informationProductUrl: String,
        @Json(name = "information_shipping_url") val informationShippingUrl: String,
        @Json(name = "information_faq_url") val informationFaqUrl: String,
        @Json(name = "information_attention_url") val informationAttentionUrl: String?,
        @Json(name = "information_blog_url") val informationBlogUrl: String?,
        @Json(name = "information_other_shipping_url") val informationOtherShippingUrl: String?,
        @Json(name = "support_url") val supportUrl: String,
        @Json(name = "servicesite_url") val serviceSiteUrl: String?,
        @Json(name = "information_environment_url") val informationEnvironmentUrl: String,
        @Json(name = "terms_url") val termsUrl: String,
        @Json(name = "information_law_url") val informationLawUrl: String,
        @Json(name = "information_privacypolicy_url") val informationPrivacypolicyUrl: String,
        @Json(name = "howto_url") val howToUrl: String,
        @Json(name = "con_mypage_url") val conMypageUrl: String?,
        @Json(name = "con_mypage_order_list_url") val conMypageOrderListUrl: String?,
        @Json(name = "con_mypage_user_update_url") val conMypageUserUpdateUrl: String?,
        @Json(name = "con_mypage_friend_coupon_url") val conMypageFriendCouponUrl: String?,
        @Json(name = "con_mypage_send_address_list_url") val conMypageSendAddressListUrl: String?,
        @Json(name = "news_url") val newsUrl: String?
    )

    /**
     * All four fields are required, so one incomplete entry in either list makes the whole payload
     * fail to parse.
     */
    @JsonClass(generateAdapter = true)
    data class AppStoreLink(
        val name: String,
        @Json(name = "product_type") val productType: String,
        @Json(name = "store_uri") val storeUri: String,
        @Json(name = "image_uri") val imageUri: String
    )

    @JsonClass(generateAdapter = true)
    data class Endpoint(
        val api: String,
        @Json(name = "cart_api") val cartApi: String,
        @Json(name = "upload_api") val uploadApi: String,
        @Json(name = "cart_front") val cartFront: String,
        @Json(name = "spa") val spa: String,
        @Json(name = "www") val www: String,
        @Json(name = "api_gw") val apiGw: String,
        @Json(name = "static_front") val staticFront: String
    ) {
        /** The names the code reads these endpoints under. */
        val cartUrl: String get() = cartApi
        // These getters have no backing field, so they are recomputed on each read and are left
        // out of equals, copy and toString.
        val uploadUrl: String get() = uploadApi
        // Returns the same value as uploadUrl, the upload_api string.
        val url: String get() = uploadApi
        val latestNewsUrl: String get() = staticFront
        val shippingUrl: String get() = apiGw
        val baseUrl: String get() = spa
        // Returns the whole spa string unchanged, the same value as baseUrl.
        val host: String get() = spa
    }

    /**
     * The name is the key that findImageSize matches. Each fine, warning and error threshold is
     * stored separately for height and width.
     */
    @JsonClass(generateAdapter = true)
    data class ImageSize(
        @Json(name = "name") val name: String,
        @Json(name = "image_height_mm") val imageHeightMm: Int,
        @Json(name = "image_width_mm") val imageWidthMm: Int,
        @Json(name = "image_height_fine") val imageHeightFine: Int,
        @Json(name = "image_width_fine") val imageWidthFine: Int,
        @Json(name = "image_height_warning") val imageHeightWarning: Int,
        @Json(name = "image_width_warning") val imageWidthWarning: Int,
        @Json(name = "image_height_error") val imageHeightError: Int,
        @Json(name = "image_width_error") val imageWidthError: Int
    )

}
