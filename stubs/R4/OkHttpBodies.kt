// Hands on to OkHttp's MediaType.Companion.toMediaType and RequestBody.Companion.toRequestBody under the
// obfuscated names their callers import.
package R4

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun String.parseMediaType(): MediaType = toMediaType()

fun String.createRequestBody(contentType: MediaType?): RequestBody = toRequestBody(contentType)
