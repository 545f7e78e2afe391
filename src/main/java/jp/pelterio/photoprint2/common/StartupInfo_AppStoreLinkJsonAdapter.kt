/*
 * Reads and writes StartupInfo.AppStoreLink as a JSON object with four string keys: name,
 * product_type, store_uri and image_uri. All four are required and must be non-null. fromJson
 * collects the values by key index, skips unknown keys and builds the link after the object
 * closes. toJson writes the four keys back in the same order.
 */
package jp.pelterio.photoprint2.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartupInfo_AppStoreLinkJsonAdapter(moshi: Moshi) : JsonAdapter<StartupInfo.AppStoreLink>()
{
    private val options: JsonReader.Options =
            JsonReader.Options.of("name", "product_type", "store_uri","image_uri")

    /**
     * One String adapter reads and writes all four fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): StartupInfo.AppStoreLink {
        // Each value stays null until its key is read, so a null after the loop means the key was
        // absent.
        var name: String? = null
        var productType: String? = null
        var storeUri: String? = null

        var imageUri: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)

                1 -> productType = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productType", "product_type", reader)

                2 -> storeUri = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("storeUri", "store_uri", reader)

                3 -> imageUri = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("imageUri", "image_uri", reader)
            }
        }
        reader.endObject()
        // A key that was present with null has already failed through unexpectedNull; a key that
        // never appeared fails here through missingProperty.
        return StartupInfo.AppStoreLink(
                name ?: throw Util.missingProperty("name", "name", reader),
                productType ?: throw Util.missingProperty("productType", "product_type",
                        reader),
                storeUri ?: throw Util.missingProperty("storeUri", "store_uri", reader),
                imageUri ?: throw Util.missingProperty("imageUri", "image_uri", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StartupInfo.AppStoreLink?) {
        // Null links are refused; wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("product_type")
        this.stringAdapter.toJson(writer, value.productType)
        writer.name("store_uri")
        this.stringAdapter.toJson(writer, value.storeUri)
        writer.name("image_uri")
        this.stringAdapter.toJson(writer, value.imageUri)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length: 21 characters for the prefix, 24 for "StartupInfo.AppStoreLink"
        // and one for the parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("StartupInfo.AppStoreLink")
            append(')')
        }
    }
}
