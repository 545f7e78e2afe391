/*
 * Converts StartupInfo to and from a JSON object with snake_case keys. fromJson walks the object
 * once and matches each key against options. The key's index picks one of the shared per-type
 * adapters. StartupInfo is built only after endObject, and the call throws if any field other than
 * id_login never appeared. toJson writes all nineteen keys in the same fixed order with the same
 * adapters. The options list, the when branches and the constructor arguments are tied by
 * position, so adding a field means changing all three together.
 */
package jp.pelterio.photoprint2.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StartupInfoJsonAdapter(moshi: Moshi) : JsonAdapter<StartupInfo>() {
    /**
     * selectName returns the key's position in this list, so this order fixes the branch numbers
     * in fromJson; for example "upload_timeout" is at index 1 and lands in uploadTimeout.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("timeout", "upload_timeout", "endpoint", "need_upgrade",
            "upgrade_message", "information_update_datetime", "app_store_link",
            "related_app_store_link", "whitelist_domain", "store_review",
            "uploaded_images_lifetime", "image_width_lower_limit", "image_height_lower_limit",
            "menu_link", "tax_included", "image_size", "upload_type", "upload_api_force",
            "id_login")

    /**
     * One adapter per Java type is shared by all fields of that type, and the name argument is
     * just the first field it serves; this Int adapter also handles upload_timeout,
     * uploaded_images_lifetime and both image lower limits.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "timeout")

    private val endpointAdapter: JsonAdapter<StartupInfo.Endpoint> =
            moshi.adapter(StartupInfo.Endpoint::class.java, emptySet(), "endpoint")

    /**
     * Primitive Boolean adapter shared by need_upgrade, store_review, tax_included and
     * upload_api_force; fromJson rejects a JSON null on any of them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "needUpgrade")

    /**
     * Shared by upgrade_message, information_update_datetime and upload_type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "upgradeMessage")

    /**
     * Serves both app_store_link and related_app_store_link.
     */
    private val listOfAppStoreLinkAdapter: JsonAdapter<List<StartupInfo.AppStoreLink>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            StartupInfo.AppStoreLink::class.java), emptySet(), "appStoreLink")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "whitelistDomain")

    private val menuLinkAdapter: JsonAdapter<StartupInfo.MenuLink> =
            moshi.adapter(StartupInfo.MenuLink::class.java, emptySet(), "menuLink")

    private val listOfImageSizeAdapter: JsonAdapter<List<StartupInfo.ImageSize>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            StartupInfo.ImageSize::class.java), emptySet(), "imageSize")

    /**
     * Built for the boxed Boolean type rather than the primitive one used by booleanAdapter, so it
     * accepts and writes JSON null; only id_login uses it.
     */
    private val booleanAdapter2: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "idLogin")

    override fun fromJson(reader: JsonReader): StartupInfo {
        // Every field starts as null, so after the loop null means the key never appeared in the
        // object.
        var timeout: Int? = null
        var uploadTimeout: Int? = null
        var endpoint: StartupInfo.Endpoint? = null
        var needUpgrade: Boolean? = null
        var upgradeMessage: String? = null
        var informationUpdatedDatetime: String? = null
        var appStoreLink: List<StartupInfo.AppStoreLink>? = null
        var relatedAppStoreLink: List<StartupInfo.AppStoreLink>? = null
        var whitelistDomain: List<String>? = null
        var storeReview: Boolean? = null
        var uploadedImagesLifetime: Int? = null
        var imageWidthLowerLimit: Int? = null
        var imageHeightLowerLimit: Int? = null
        var menuLink: StartupInfo.MenuLink? = null
        var taxIncluded: Boolean? = null
        var imageSize: List<StartupInfo.ImageSize>? = null
        var uploadType: String? = null
        var uploadApiForce: Boolean? = null
        var idLogin : Boolean? = null



        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null value fails at once through unexpectedNull; if a
                // key repeats, the later value replaces the earlier one.
                0 -> timeout = this.intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timeout", "timeout", reader)

                1 -> uploadTimeout = this.intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("uploadTimeout", "upload_timeout", reader)

                2 -> endpoint = this.endpointAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("endpoint", "endpoint", reader)

                3 -> needUpgrade = this.booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("needUpgrade", "need_upgrade", reader)

                4 -> upgradeMessage = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("upgradeMessage", "upgrade_message", reader)

                5 -> informationUpdatedDatetime = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("informationUpdateDatetime",
                                "information_update_datetime", reader)

                6 -> appStoreLink = this.listOfAppStoreLinkAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("appStoreLink", "app_store_link", reader)

                7 -> relatedAppStoreLink = this.listOfAppStoreLinkAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("relatedAppStoreLink", "related_app_store_link",
                                reader)
                8 -> whitelistDomain = this.listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("whitelistDomain", "whitelist_domain", reader)

                9 -> storeReview = this.booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("storeReview", "store_review", reader)

                10 -> uploadedImagesLifetime = this.intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("uploadedImagesLifetime",
                        "uploaded_images_lifetime", reader)

                11 -> imageWidthLowerLimit = this.intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("imageWidthLowerLimit", "image_width_lower_limit",
                                reader)

                12 -> imageHeightLowerLimit = this.intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("imageHeightLowerLimit",
                        "image_height_lower_limit", reader)

                13 -> menuLink = this.menuLinkAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("menuLink", "menu_link", reader)

                14 -> taxIncluded = this.booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("taxIncluded", "tax_included", reader)

                15 -> imageSize = this.listOfImageSizeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("imageSize", "image_size", reader)

                16 -> uploadType = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("uploadType", "upload_type", reader)

                17 -> uploadApiForce = this.booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("uploadApiForce", "upload_api_force", reader)

                // id_login is the one field without a null check: a JSON null and a missing key
                // both leave idLogin null.
                18 -> idLogin = this.booleanAdapter2.fromJson(reader)
            }
        }
        // Required fields are checked only after the whole object is consumed, so a missing key is
        // reported even when other keys follow it in the input.
        reader.endObject()
        // Arguments are positional, so their order must match the StartupInfo constructor; each
        // required field still null here was absent from the JSON and raises missingProperty,
        // while idLogin passes through as null.
        return StartupInfo (
                timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                uploadTimeout ?: throw Util.missingProperty("uploadTimeout", "upload_timeout",
                        reader),
                endpoint ?: throw Util.missingProperty("endpoint", "endpoint", reader),
                needUpgrade ?: throw Util.missingProperty("needUpgrade", "need_upgrade", reader),
                upgradeMessage ?: throw Util.missingProperty("upgradeMessage", "upgrade_message",
                        reader),
                informationUpdatedDatetime ?: throw Util.missingProperty(
                        "informationUpdateDatetime", "information_update_datetime", reader),
                appStoreLink ?: throw Util.missingProperty("appStoreLink", "app_store_link",
                        reader),
                relatedAppStoreLink ?: throw Util.missingProperty("relatedAppStoreLink",
                        "related_app_store_link", reader),
                whitelistDomain ?: throw Util.missingProperty("whitelistDomain", "whitelist_domain",
                        reader),
                storeReview ?: throw Util.missingProperty("storeReview", "store_review", reader),
                uploadedImagesLifetime ?: throw Util.missingProperty("uploadedImagesLifetime",
                        "uploaded_images_lifetime", reader),
                imageWidthLowerLimit ?: throw Util.missingProperty("imageWidthLowerLimit",
                        "image_width_lower_limit", reader),
                imageHeightLowerLimit ?: throw Util.missingProperty("imageHeightLowerLimit",
                        "image_height_lower_limit", reader),
                menuLink ?: throw Util.missingProperty("menuLink", "menu_link", reader),
                taxIncluded ?: throw Util.missingProperty("taxIncluded", "tax_included", reader),
                imageSize ?: throw Util.missingProperty("imageSize", "image_size", reader),
                uploadType ?: throw Util.missingProperty("uploadType", "upload_type", reader),
                uploadApiForce ?: throw Util.missingProperty("uploadApiForce", "upload_api_force",
                        reader),
                idLogin
        )
    }

    override fun toJson(writer: JsonWriter, value: StartupInfo?) {
        // The adapter handles only non-null values; callers that may pass null need the nullSafe()
        // wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Every key is written on every call, so each required key that fromJson checks is present
        // in the output.
        writer.beginObject()
        writer.name("timeout")
        this.intAdapter.toJson(writer, value.timeout)
        writer.name("upload_timeout")
        this.intAdapter.toJson(writer, value.uploadTimeout)
        writer.name("endpoint")
        this.endpointAdapter.toJson(writer, value.endpoint)
        writer.name("need_upgrade")
        this.booleanAdapter.toJson(writer, value.needUpgrade)
        writer.name("upgrade_message")
        this.stringAdapter.toJson(writer, value.upgradeMessage)
        writer.name("information_update_datetime")
        this.stringAdapter.toJson(writer, value.informationUpdateDatetime)
        writer.name("app_store_link")
        this.listOfAppStoreLinkAdapter.toJson(writer, value.appStoreLink)
        writer.name("related_app_store_link")
        this.listOfAppStoreLinkAdapter.toJson(writer, value.relatedAppStoreLink)
        writer.name("whitelist_domain")
        this.listOfStringAdapter.toJson(writer, value.whitelistDomain)
        writer.name("store_review")
        this.booleanAdapter.toJson(writer, value.storeReview)
        writer.name("uploaded_images_lifetime")
        this.intAdapter.toJson(writer, value.uploadedImagesLifetime)
        writer.name("image_width_lower_limit")
        this.intAdapter.toJson(writer, value.imageWidthLowerLimit)
        writer.name("image_height_lower_limit")
        this.intAdapter.toJson(writer, value.imageHeightLowerLimit)
        writer.name("menu_link")
        this.menuLinkAdapter.toJson(writer, value.menuLink)
        writer.name("tax_included")
        this.booleanAdapter.toJson(writer, value.taxIncluded)
        writer.name("image_size")
        this.listOfImageSizeAdapter.toJson(writer, value.imageSize)
        writer.name("upload_type")
        this.stringAdapter.toJson(writer, value.uploadType)
        writer.name("upload_api_force")
        this.booleanAdapter.toJson(writer, value.uploadApiForce)
        writer.name("id_login")
        // A null idLogin goes through the boxed adapter and is written as JSON null rather than
        // left out.
        this.booleanAdapter2.toJson(writer, value.idLogin)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 11 for
        // "StartupInfo" and one for the closing parenthesis.
        return  buildString(33) {
            append("GeneratedJsonAdapter(")

            append("StartupInfo")
            append(')')
        }
    }
}
