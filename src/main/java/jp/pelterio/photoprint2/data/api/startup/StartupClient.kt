/*
 * Declares the suspending startup call that checks stoppage and expiry status, wrapping
 * StartupResponse in ApiResult.
 */
package jp.pelterio.photoprint2.data.api.startup

import app.state.ApiResult

interface StartupClient {

    /**
     * 停止状況や有効期限の確認するAPIを送信する
     */
    suspend fun getStartupApi(
        url: String,
        aspId: Int,
        os: String,
        version: Int
    ): ApiResult<StartupResponse>

}
