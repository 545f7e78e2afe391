/*
 * Converts the startup endpoint block between JSON and StartupInfo.Endpoint with Moshi, mapping
 * each snake_case JSON key to one String property. fromJson reads the object one key at a time,
 * matches each key against the options table and stores its value in a local, then builds the
 * Endpoint once the object is closed. toJson writes the same eight keys in the same fixed order.
 * All eight properties are required, so a JSON null or an absent key raises a Moshi data exception
 * that names both the property and the JSON key.
 */
package jp.pelterio.photoprint2.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Code Generated

class StartupInfo_EndpointJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartupInfo.Endpoint>() {
    /**
     * Key table for selectName; each name's index is the case number used in fromJson, so
     * inserting or reordering a key here means renumbering the when branches too.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "api",
        "cart_api",
        "upload_api",
        "cart_front",
        "spa",
        "www",
        "api_gw",
        "static_front"
    )

    /**
     * One String adapter serves all eight properties; the last argument only labels the lookup in
     * error messages.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "api"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(StartupInfo.Endpoint)"
    }

    /**
     * Locals stay null until their key is read, which lets the checks after the loop detect keys
     * that never appeared.
     */
    override fun fromJson(reader: JsonReader): StartupInfo.Endpoint {
        var localApi: String? = null
        var localCartApi: String? = null
        var localUploadApi: String? = null
        var localCartFront: String? = null
        var localSpa: String? = null
        var localWww: String? = null
        var localApiGw: String? = null
        var localStaticFront: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched key's index; for example, "cart_api" gives 1 and
            // fills localCartApi. A repeated key overwrites the earlier value, and an unknown key
            // gives -1.
            when (reader.selectName(options)) {
                0 -> localApi = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("api", "api", reader)
                1 -> localCartApi = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cartApi", "cart_api", reader)
                2 -> localUploadApi = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uploadApi", "upload_api", reader)
                3 -> localCartFront = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cartFront", "cart_front", reader)
                4 -> localSpa = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("spa", "spa", reader)
                5 -> localWww = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("www", "www", reader)
                6 -> localApiGw = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("apiGw", "api_gw", reader)
                7 -> localStaticFront = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("staticFront", "static_front", reader)
                -1 -> {
                    // On -1 the name has not been consumed, so the name and its value are both
                    // skipped, leaving the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // 必須項目のnullチェック
        reader.endObject()
        // The arguments are positional and all Strings, so their order must follow the Endpoint
        // constructor; a key never seen leaves its local null, and missingProperty is thrown.
        return StartupInfo.Endpoint(
            localApi ?: throw Util.missingProperty("api", "api", reader),
            localCartApi ?: throw Util.missingProperty("cartApi", "cart_api", reader),
            localUploadApi ?: throw Util.missingProperty("uploadApi", "upload_api", reader),
            localCartFront ?: throw Util.missingProperty("cartFront", "cart_front", reader),
            localSpa ?: throw Util.missingProperty("spa", "spa", reader),
            localWww ?: throw Util.missingProperty("www", "www", reader),
            localApiGw ?: throw Util.missingProperty("apiGw", "api_gw", reader),
            localStaticFront ?: throw Util.missingProperty("staticFront", "static_front", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StartupInfo.Endpoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options-table order, so the output order does not depend on the
        // input key order.
        writer.beginObject()
        writer.name("api")
        stringAdapter.toJson(writer, value.api)
        writer.name("cart_api")
        stringAdapter.toJson(writer, value.cartApi)
        writer.name("upload_api")
        stringAdapter.toJson(writer, value.uploadApi)
        writer.name("cart_front")
        stringAdapter.toJson(writer, value.cartFront)
        writer.name("spa")
        stringAdapter.toJson(writer, value.spa)
        writer.name("www")
        stringAdapter.toJson(writer, value.www)
        writer.name("api_gw")
        stringAdapter.toJson(writer, value.apiGw)
        writer.name("static_front")
        stringAdapter.toJson(writer, value.staticFront)
        writer.endObject()
    }
}
