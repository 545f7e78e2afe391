package jp.pelterio.photoprint2.data.api.upload

import app.state.ApiResult

import java.io.File

/**
 * filename is the name the server receives, which need not match the file's own name.
 */
interface UploadClient {

    /**
     * アップロード API
     *
     * @param file 送信するファイル
     * @param filename 送信するファイル名
     */
    suspend fun upload(
        token: String,
        file: File,
        filename: String,
        url: String
    ): ApiResult<UploadApiResponse>
}
