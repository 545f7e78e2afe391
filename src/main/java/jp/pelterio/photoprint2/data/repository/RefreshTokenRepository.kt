/*
 * A contract for storing, reading and deleting a refresh token, and for exchanging one through the
 * auth API.
 */
package jp.pelterio.photoprint2.data.repository

import app.state.ApiResult

interface RefreshTokenRepository {

    fun getRefreshToken(): String

    fun setRefreshToken(refreshToken: String)

    fun deleteRefreshToken()

    suspend fun loginRefreshToken(refreshToken: String, token:String): ApiResult<String>
}
