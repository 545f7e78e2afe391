/*
 * Turns a value into a JSON request body. The Moshi adapter writes the value into an in-memory
 * buffer, and the buffer's bytes become the content under a UTF-8 JSON media type that is parsed
 * once.
 */
package app.data.net

import bytes.DataBuffer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import convert.BodyConverter
import helpers.MediaTypes
import http.MediaType
import http.RequestContent

class MoshiRequestBodyConverter<T>(@JvmField val adapter: JsonAdapter<T>) : BodyConverter<T, RequestContent> {

  companion object {
    @JvmField
    val MEDIA_TYPE: MediaType = MediaTypes.parse("application/json; charset=UTF-8")
  }

  override fun convert(value: T): RequestContent {
    val buffer: DataBuffer = DataBuffer()
    val writer: com.squareup.moshi.JsonWriter = JsonWriter.of(buffer)
    adapter.toJson(writer, value)
    // The size is read before the read, so the whole written buffer goes into the body.
    return RequestContent(MEDIA_TYPE, buffer.readByteString(buffer.size), 1)
  }
}
