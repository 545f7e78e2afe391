/*
 * Maps one image size entry between JSON and StartupInfo.ImageSize using Moshi: a String name plus
 * eight Int dimensions, read from and written to snake_case keys. fromJson walks the object once
 * and sends each key, by its index in the options table, into a nullable local. Only after the
 * object is closed does it check that every field arrived before calling the constructor. toJson
 * emits the nine keys in a fixed order. Every field is required, and both explicit nulls and
 * absent keys end in a Moshi data exception carrying the Kotlin property name and the JSON key.
 */
package jp.pelterio.photoprint2.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Code Generated

class StartupInfo_ImageSizeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartupInfo.ImageSize>() {
    /**
     * Order matters here because selectName reports the position in this list; for example,
     * "image_width_fine" is index 4 and lands in localImageWidthFine.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "image_height_mm",
        "image_width_mm",
        "image_height_fine",
        "image_width_fine",
        "image_height_warning",
        "image_width_warning",
        "image_height_error",
        "image_width_error"
    )

    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "name"
    )
    /**
     * A single Int adapter decodes all eight dimensions; the "imageHeightMm" label is used only
     * when lookup errors are reported, not per field.
     */
    val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.java,
        emptySet(),
        "imageHeightMm"
    )

    /**
     * Fixed label for debugging that contains no field values.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(StartupInfo.ImageSize)"
    }

    override fun fromJson(reader: JsonReader): StartupInfo.ImageSize {
        var localName: String? = null
        var localImageHeightMm: Int? = null
        var localImageWidthMm: Int? = null
        var localImageHeightFine: Int? = null
        var localImageWidthFine: Int? = null
        var localImageHeightWarning: Int? = null
        var localImageWidthWarning: Int? = null
        var localImageHeightError: Int? = null
        var localImageWidthError: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Each known key is read with its typed adapter; a null result is rejected at once,
            // before any later key is read.
            when (reader.selectName(options)) {
                0 -> localName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // Dimensions go through the Int adapter, so a value that the reader cannot parse
                // as an Int fails here.
                1 -> localImageHeightMm = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageHeightMm", "image_height_mm", reader)
                2 -> localImageWidthMm = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageWidthMm", "image_width_mm", reader)
                3 -> localImageHeightFine = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageHeightFine", "image_height_fine", reader)
                4 -> localImageWidthFine = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageWidthFine", "image_width_fine", reader)
                5 -> localImageHeightWarning = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageHeightWarning", "image_height_warning", reader)
                6 -> localImageWidthWarning = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageWidthWarning", "image_width_warning", reader)
                7 -> localImageHeightError = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageHeightError", "image_height_error", reader)
                8 -> localImageWidthError = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageWidthError", "image_width_error", reader)
                -1 -> {
                    // Unknown keys are dropped: skipName and then skipValue leave the reader on
                    // the next key, so extra fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // 必須項目のnullチェック
        reader.endObject()
        // These are nine positional arguments, eight of them Int, so the order must match the
        // ImageSize constructor or dimensions would be silently misassigned; any local still null
        // means its key was absent, and missingProperty is thrown.
        return StartupInfo.ImageSize(
            localName ?: throw Util.missingProperty("name", "name", reader),
            localImageHeightMm ?: throw Util.missingProperty("imageHeightMm", "image_height_mm", reader),
            localImageWidthMm ?: throw Util.missingProperty("imageWidthMm", "image_width_mm", reader),
            localImageHeightFine ?: throw Util.missingProperty("imageHeightFine", "image_height_fine", reader),
            localImageWidthFine ?: throw Util.missingProperty("imageWidthFine", "image_width_fine", reader),
            localImageHeightWarning ?: throw Util.missingProperty("imageHeightWarning", "image_height_warning", reader),
            localImageWidthWarning ?: throw Util.missingProperty("imageWidthWarning", "image_width_warning", reader),
            localImageHeightError ?: throw Util.missingProperty("imageHeightError", "image_height_error", reader),
            localImageWidthError ?: throw Util.missingProperty("imageWidthError", "image_width_error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StartupInfo.ImageSize?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output contains all nine keys in options-table order.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image_height_mm")
        intAdapter.toJson(writer, value.imageHeightMm)
        writer.name("image_width_mm")
        intAdapter.toJson(writer, value.imageWidthMm)
        writer.name("image_height_fine")
        intAdapter.toJson(writer, value.imageHeightFine)
        writer.name("image_width_fine")
        intAdapter.toJson(writer, value.imageWidthFine)
        writer.name("image_height_warning")
        intAdapter.toJson(writer, value.imageHeightWarning)
        writer.name("image_width_warning")
        intAdapter.toJson(writer, value.imageWidthWarning)
        writer.name("image_height_error")
        intAdapter.toJson(writer, value.imageHeightError)
        writer.name("image_width_error")
        intAdapter.toJson(writer, value.imageWidthError)
        writer.endObject()
    }
}
