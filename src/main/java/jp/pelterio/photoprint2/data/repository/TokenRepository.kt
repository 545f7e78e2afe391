/*
 * Declares the login check, token retrieval and logout as suspend calls returning ApiResult,
 * alongside the TokenValues members.
 */
package jp.pelterio.photoprint2.data.repository

import app.state.ApiResult

interface TokenRepository : TokenValues {

    // ログインしているか
    suspend fun isLogin(): ApiResult<Boolean>

    // トークンの取得
    suspend fun getToken(): ApiResult<String>

    // ログアウト
    suspend fun logout(): ApiResult<*>

}
