/*
 * Declares one suspending multipart POST that sends a file part plus token, origin_place and
 * analysis_tag text parts, returning the full Retrofit Response.
 */
package jp.pelterio.photoprint2.data.api.upload

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * アップロード用Retrofitインターフェース
 */
interface UploadService {

    @Multipart
    @POST
    suspend fun upload(
        @Part file: MultipartBody.Part,
        @Part("token") token: RequestBody,
        @Part("origin_place") origin_place: RequestBody,
        @Part("analysis_tag") analysis_tag: RequestBody,
        @Url url: String
    ): Response<UploadApiResponse>
}
