/*
 * Uploads one image file as a multipart request and returns the decoded UploadApiResponse wrapped
 * in ApiResult. upload builds four parts: the JPEG image with a hand-built Content-Disposition
 * header, the token, the fixed origin value local and an analysis tag. It then passes them with
 * the target url to UploadService through safeApiCall and unWrapResponse, both inherited from
 * BaseApiClient.
 */
package jp.pelterio.photoprint2.data.api.upload

import app.state.ApiResult

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import env.AppEnvironment

import com.squareup.moshi.Moshi

import jp.pelterio.photoprint2.data.api.BaseApiClient

import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.withContext

import java.io.File

/**
 * Upload API
 */
class UploadClientImpl(
    private val uploadService: UploadService,
    private val dispatcher: CoroutineDispatcher,
    moshi: Moshi,
    private val envVar: AppEnvironment
) : BaseApiClient(moshi), UploadClient {

    override suspend fun upload(
        token: String,
        file: File,
        filename: String,
        url: String
    ): ApiResult<UploadApiResponse> = withContext(dispatcher) {
        val mediaType = "image/jpeg".toMediaTypeOrNull()
        // The file is always labelled image/jpeg, whatever its actual content.
        val imageBodyRequest = file.asRequestBody(mediaType)

        // addUnsafeNonAscii lets the filename contain non-ASCII characters, which the ordinary add
        // would reject.
        val headers = Headers.Builder()
            .addUnsafeNonAscii(
                "Content-Disposition",
                "form-data; name=\"file\"; filename=\"$filename\""
            )
            .build()

        val requestImagePart = MultipartBody.Part.create(headers, imageBodyRequest)
        val requestTokenPart = token.toRequestBody(MultipartBody.FORM)
        val originPlacePart = "local".toRequestBody(MultipartBody.FORM)
        val analysisTagPart = createAnalysisTag().toRequestBody(MultipartBody.FORM)

        val uploadResponse =
            safeApiCall(dispatcher) {
                uploadService.upload(
                    requestImagePart,
                    requestTokenPart,
                    originPlacePart,
                    analysisTagPart,
                    url
                )
            }
        unWrapResponse(uploadResponse)
    }

    /**
     * With the current app name this yields sampleshop_print_image_app_sp_android_local_original.
     */
    internal fun createAnalysisTag() =
        "${getAnalysisTagAppName()}_print_image_app_sp_android_local_original"

    private fun getAnalysisTagAppName() =
        "sampleshop"
}
