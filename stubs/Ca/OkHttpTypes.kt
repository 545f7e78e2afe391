// OkHttp's okhttp3.MediaType and okhttp3.RequestBody under the obfuscated names their callers import.
package Ca

typealias MediaType = okhttp3.MediaType
typealias RequestBody = okhttp3.RequestBody
