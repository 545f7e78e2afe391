/*
 * Converts the menu link block between JSON and StartupInfo.MenuLink with Moshi; the block holds
 * twenty String URL properties under snake_case keys. fromJson reads the object key by key, using
 * the options-table index to pick a local, and builds the MenuLink after the object is closed.
 * toJson writes all twenty keys back in table order. The fields fall into two groups. Required
 * fields are read through stringAdapter, where a JSON null or a missing key throws. Optional
 * fields are read through nullableStringAdapter, where a null is kept and an absent key leaves the
 * property null.
 */
package jp.pelterio.photoprint2.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Code Generated

class StartupInfo_MenuLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartupInfo.MenuLink>() {
    /**
     * Each name's index is its branch number in fromJson; for example, "servicesite_url" is 8 and
     * "news_url" is 19. Adding a key means appending it here and also adding a branch, a local, a
     * constructor argument and a write in toJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "information_url",
        "information_product_url",
        "information_shipping_url",
        "information_faq_url",
        "information_attention_url",
        "information_blog_url",
        "information_other_shipping_url",
        "support_url",
        "servicesite_url",
        "information_environment_url",
        "terms_url",
        "information_law_url",
        "information_privacypolicy_url",
        "howto_url",
        "con_mypage_url",
        "con_mypage_order_list_url",
        "con_mypage_user_update_url",
        "con_mypage_friend_coupon_url",
        "con_mypage_send_address_list_url",
        "news_url"
    )

    /**
     * Adapter for the required URLs; fromJson treats its null result as an error.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Nothing>(),
        "informationUrl"
    )
    /**
     * This adapter is obtained exactly like stringAdapter, with the same type and no qualifiers.
     * The difference lies only in how fromJson and the constructor call handle its null result.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Nothing>(),
        "informationAttentionUrl"
    )

    /**
     * Locals start null, so after the loop a null means either the key was never seen or an
     * optional field was explicitly null; the two cases are not distinguished.
     */
    override fun fromJson(reader: JsonReader): StartupInfo.MenuLink {
        var localInformationUrl: String? = null
        var localInformationProductUrl: String? = null
        var localInformationShippingUrl: String? = null
        var localInformationFaqUrl: String? = null
        var localInformationAttentionUrl: String? = null
        var localInformationBlogUrl: String? = null
        var localInformationOtherShippingUrl: String? = null
        var localSupportUrl: String? = null
        var localServiceSiteUrl: String? = null
        var localInformationEnvironmentUrl: String? = null
        var localTermsUrl: String? = null
        var localInformationLawUrl: String? = null
        var localInformationPrivacypolicyUrl: String? = null
        var localHowToUrl: String? = null
        var localConMypageUrl: String? = null
        var localConMypageOrderListUrl: String? = null
        var localConMypageUserUpdateUrl: String? = null
        var localConMypageFriendCouponUrl: String? = null
        var localConMypageSendAddressListUrl: String? = null
        var localNewsUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The adapter a branch uses decides whether its field may be null: branches 4 to 6, 8
            // and 14 to 19 accept null, and all the others reject it.
            when (reader.selectName(options)) {
                0 -> localInformationUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("informationUrl", "information_url", reader)
                1 -> localInformationProductUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("informationProductUrl", "information_product_url", reader)
                2 -> localInformationShippingUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("informationShippingUrl", "information_shipping_url", reader)
                3 -> localInformationFaqUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("informationFaqUrl", "information_faq_url", reader)
                // Optional field: the adapter's result, including null for a JSON null, is stored
                // without a check.
                4 -> localInformationAttentionUrl = nullableStringAdapter.fromJson(reader)
                5 -> localInformationBlogUrl = nullableStringAdapter.fromJson(reader)
                6 -> localInformationOtherShippingUrl = nullableStringAdapter.fromJson(reader)
                // support_url sits between the optional blog and service site fields but is
                // required, so a null or an absent key here throws.
                7 -> localSupportUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("supportUrl", "support_url", reader)
                8 -> localServiceSiteUrl = nullableStringAdapter.fromJson(reader)
                9 -> localInformationEnvironmentUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("informationEnvironmentUrl", "information_environment_url", reader)
                10 -> localTermsUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("termsUrl", "terms_url", reader)
                11 -> localInformationLawUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("informationLawUrl", "information_law_url", reader)
                12 -> localInformationPrivacypolicyUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "informationPrivacypolicyUrl", "information_privacypolicy_url", reader
                    )
                13 -> localHowToUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("howToUrl", "howto_url", reader)
                // From this branch to the end of the table, every field is optional.
                14 -> localConMypageUrl = nullableStringAdapter.fromJson(reader)
                15 -> localConMypageOrderListUrl = nullableStringAdapter.fromJson(reader)
                16 -> localConMypageUserUpdateUrl = nullableStringAdapter.fromJson(reader)
                17 -> localConMypageFriendCouponUrl = nullableStringAdapter.fromJson(reader)
                18 -> localConMypageSendAddressListUrl = nullableStringAdapter.fromJson(reader)
                19 -> localNewsUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name must be skipped before its value, otherwise the reader
                    // would still be sitting on the name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are twenty positional String arguments, so their order must match the MenuLink
        // constructor exactly. Required locals that are still null after the loop throw
        // missingProperty, while optional locals are passed through as null.
        return StartupInfo.MenuLink(
            localInformationUrl ?: throw Util.missingProperty("informationUrl", "information_url", reader),
            localInformationProductUrl ?: throw Util.missingProperty(
                "informationProductUrl", "information_product_url", reader
            ),
            localInformationShippingUrl ?: throw Util.missingProperty(
                "informationShippingUrl", "information_shipping_url", reader
            ),
            localInformationFaqUrl ?: throw Util.missingProperty("informationFaqUrl", "information_faq_url", reader),
            localInformationAttentionUrl,
            localInformationBlogUrl,
            localInformationOtherShippingUrl,
            localSupportUrl ?: throw Util.missingProperty("supportUrl", "support_url", reader),
            localServiceSiteUrl,
            localInformationEnvironmentUrl ?: throw Util.missingProperty(
                "informationEnvironmentUrl", "information_environment_url", reader
            ),
            localTermsUrl ?: throw Util.missingProperty("termsUrl", "terms_url", reader),
            localInformationLawUrl ?: throw Util.missingProperty("informationLawUrl", "information_law_url", reader),
            localInformationPrivacypolicyUrl ?: throw Util.missingProperty(
                "informationPrivacypolicyUrl", "information_privacypolicy_url", reader
            ),
            localHowToUrl ?: throw Util.missingProperty("howToUrl", "howto_url", reader),
            localConMypageUrl,
            localConMypageOrderListUrl,
            localConMypageUserUpdateUrl,
            localConMypageFriendCouponUrl,
            localConMypageSendAddressListUrl,
            localNewsUrl
        )
    }

    /**
     * Required properties are written through stringAdapter and optional ones through
     * nullableStringAdapter, matching the split used when reading.
     */
    override fun toJson(writer: JsonWriter, value: StartupInfo.MenuLink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is emitted, optional ones included. For a null optional value the nullable
        // adapter writes a JSON null, and whether that key then appears depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("information_url")
        stringAdapter.toJson(writer, value.informationUrl)
        writer.name("information_product_url")
        stringAdapter.toJson(writer, value.informationProductUrl)
        writer.name("information_shipping_url")
        stringAdapter.toJson(writer, value.informationShippingUrl)
        writer.name("information_faq_url")
        stringAdapter.toJson(writer, value.informationFaqUrl)
        writer.name("information_attention_url")
        nullableStringAdapter.toJson(writer, value.informationAttentionUrl)
        writer.name("information_blog_url")
        nullableStringAdapter.toJson(writer, value.informationBlogUrl)
        writer.name("information_other_shipping_url")
        nullableStringAdapter.toJson(writer, value.informationOtherShippingUrl)
        writer.name("support_url")
        stringAdapter.toJson(writer, value.supportUrl)
        // servicesite_url is the JSON spelling for serviceSiteUrl; this key and the one in options
        // must stay identical, or a round trip loses the value.
        writer.name("servicesite_url")
        nullableStringAdapter.toJson(writer, value.serviceSiteUrl)
        writer.name("information_environment_url")
        stringAdapter.toJson(writer, value.informationEnvironmentUrl)
        writer.name("terms_url")
        stringAdapter.toJson(writer, value.termsUrl)
        writer.name("information_law_url")
        stringAdapter.toJson(writer, value.informationLawUrl)
        writer.name("information_privacypolicy_url")
        stringAdapter.toJson(writer, value.informationPrivacypolicyUrl)
        writer.name("howto_url")
        stringAdapter.toJson(writer, value.howToUrl)
        writer.name("con_mypage_url")
        nullableStringAdapter.toJson(writer, value.conMypageUrl)
        writer.name("con_mypage_order_list_url")
        nullableStringAdapter.toJson(writer, value.conMypageOrderListUrl)
        writer.name("con_mypage_user_update_url")
        nullableStringAdapter.toJson(writer, value.conMypageUserUpdateUrl)
        writer.name("con_mypage_friend_coupon_url")
        nullableStringAdapter.toJson(writer, value.conMypageFriendCouponUrl)
        writer.name("con_mypage_send_address_list_url")
        nullableStringAdapter.toJson(writer, value.conMypageSendAddressListUrl)
        writer.name("news_url")
        nullableStringAdapter.toJson(writer, value.newsUrl)
        // Closing the object completes one MenuLink and leaves the writer at the enclosing level
        // for the caller.
        writer.endObject()
    }

    /**
     * Fixed label for debugging, without field values.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(StartupInfo.MenuLink)"
    }
}
