/*
 * Models the upload API reply: a list of Data entries, each describing one stored image and its
 * metadata, on top of the inherited status, errors and meta.
 */
package jp.pelterio.photoprint2.data.api.upload

import com.squareup.moshi.Json

import java.net.HttpURLConnection

import jp.pelterio.photoprint2.data.api.ApiError
import jp.pelterio.photoprint2.data.api.BaseApiResponse

class UploadApiResponse(
    val data: List<Data>,
    status: Int,
    errors: List<ApiError>,
    meta: String?
) : BaseApiResponse(status, errors, meta) {

    /**
     * Success is HTTP 200 with at least one entry; unlike StartupResponse, errors are not
     * consulted.
     */
    override fun isSucceed(): Boolean {
        return status == HttpURLConnection.HTTP_OK && data.isNotEmpty()
    }

    /**
     * Json annotations map the snake_case keys; userId and tookAt may be absent or null.
     */
    data class Data(
        val name: String,
        val meta: Meta,
        @Json(name = "user_id")
        val userId: Int?,
        @Json(name = "took_at")
        val tookAt: String?,
        @Json(name = "original_file_name")
        val originalFileName: String,
        @Json(name = "image_id")
        val imageId: Int
    ) {
        data class Meta(
            val mime: String,
            val rotate: Int,
            val width: Int,
            val height: Int
        )
    }

    override fun toString(): String {
        return "{" +
                "data=$data" +
                ", status=$status" +
                ", errors=$errors" +
                ", meta=$meta" +
                "}"
    }
}
