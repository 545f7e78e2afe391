/*
 * Converts between a list of product-info entries and a JSON object keyed by each entry's product
 * id, handing each entry's body to Moshi's own adapter for ProjectJsonProductInfo.
 */
package jp.pelterio.photoprint2.data.api.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProjectJsonProductInfoAdapter(val moshi: Moshi) : JsonAdapter<List<ProjectJson.ProjectJsonProductInfo>>() {
    override fun toJson(writer: JsonWriter, value: List<ProjectJson.ProjectJsonProductInfo>?) {
        val adapter = moshi.adapter(ProjectJson.ProjectJsonProductInfo::class.java)
        writer.beginObject()
        // A null list writes an empty object {}, and list order becomes member order.
        value?.forEach {
            writer.name(it.productId.toString())
            adapter.toJson(writer, it)
        }
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): List<ProjectJson.ProjectJsonProductInfo> {
        val list = mutableListOf<ProjectJson.ProjectJsonProductInfo>()
        val adapter = moshi.adapter(ProjectJson.ProjectJsonProductInfo::class.java)
        reader.beginObject()
        while (reader.hasNext()) {
            // The key is discarded, so each entry's product id comes only from its own body.
            reader.skipName()
            // Members that the delegate reads as null are dropped, so the list can be shorter than
            // the object.
            adapter.fromJson(reader)?.let {
                list.add(it)
            }
        }
        reader.endObject()
        return list
    }
}
