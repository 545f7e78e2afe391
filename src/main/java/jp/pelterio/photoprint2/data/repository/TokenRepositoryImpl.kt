/*
 * Keeps the cart API token in memory and in encrypted preferences, checks it against the
 * auth-state endpoint, and fetches a new one from the init endpoint when it is missing or
 * rejected. After a new token is issued, any stored refresh token is used to log in again and is
 * replaced by the one returned; a failure there is only logged. The user ID from the last
 * auth-state check is cached in memory. All methods share the token field, which is loaded from
 * preferences when the object is built.
 */
package jp.pelterio.photoprint2.data.repository

import app.state.ApiResult
import app.state.ErrorState
import app.state.Success

import config.AppEnvironment

import jp.pelterio.photoprint2.data.api.cart.CartClient
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import util.LoggerHolder

class TokenRepositoryImpl(
    private val cartClient: CartClient,
    private val photoAppPrefs: PhotoAppPrefs,
    private val refreshTokenRepository: RefreshTokenRepository,
    private val envVar: AppEnvironment,
    private val dispatcher: CoroutineDispatcher,
) : TokenRepository {

    companion object {
        private const val PREFS_KEY_API_TOKEN = "PREFS_KEY_API_TOKEN"
    }

    /**
     * ユーザーIDは、認証状態を取得する時に格納する。
     */
    private var userId: Int? = null

    init {
        LoggerHolder.logger.debug(
            "$cartClient"
        )
        LoggerHolder.logger.debug(
            "$photoAppPrefs"
        )
    }

    /**
     * Read once at construction; a missing stored value becomes an empty string, which every
     * method treats as having no token.
     */
    private var token: String = photoAppPrefs.getDecryptString(
        PREFS_KEY_API_TOKEN
    ) ?: ""

    private fun setUserId(userId: Int?) {
        this.userId = userId
        if (userId != null) {
            LoggerHolder.logger.debug(
                "$userId"
            )
        } else {
            LoggerHolder.logger.debug("userID is null")
        }
    }

    override fun getRawToken(): String {
        return token
    }

    override suspend fun getToken(): ApiResult<String> = withContext(dispatcher) {
        val currentToken = token

        if (currentToken.isNotEmpty()) {
            val result = cartClient.getAuthState(currentToken)
            when (result) {
                is Success -> {
                    val authStateApiResponse = result.response
                    // Only the first entry of data is read; its user_id may be null, which isLogin
                    // reports as not logged in.
                    setUserId(authStateApiResponse.data[0].user_id)
                    return@withContext Success(token)
                }

                is ErrorState -> {
                    LoggerHolder.logger.debug(
                        "${result.message}"
                    )
                    // Only the stored copy is deleted here; the in-memory token is replaced by the
                    // init call below.
                    photoAppPrefs.delete(PREFS_KEY_API_TOKEN)
                }
            }
        }

        // 有効なトークンがないので、初期化APIで新たに取得
        val result = cartClient.getInitApi(2)
        val initApiResponse = when (result) {
            is Success -> result.response
            is ErrorState -> return@withContext result
        }
        // Saved encrypted straight away so that a new instance reloads this token instead of
        // calling init again.
        token = initApiResponse.getToken()
        photoAppPrefs.putEncryptString(PREFS_KEY_API_TOKEN, token)

        // ログインせずに初期化トークン取得時、RefreshTokenがあれば自動ログイン。
        // ログイン失敗でもトークンはあるから無視
        val refreshToken = refreshTokenRepository.getRefreshToken()
        // An empty refresh token skips auto-login; the caller gets Success(token) whether or not
        // the login succeeds.
        if (refreshToken.isNotEmpty()) {
            when (val loginRefreshResult = refreshTokenRepository.loginRefreshToken(
                refreshToken, token
            )) {
                is Success -> {
                    val newRefreshToken = loginRefreshResult.response
                    refreshTokenRepository.setRefreshToken(newRefreshToken)
                }

                is ErrorState -> {
                    // 例外の時はログのみ
                    LoggerHolder.logger.debug(
                        "${loginRefreshResult.errorCode} / ${loginRefreshResult.message}"
                    )
                }
            }
        }

        Success(token)
    }

    override fun getUserId(): Int? {
        return userId
    }

    override suspend fun isLogin(): ApiResult<Boolean> = withContext(dispatcher) {

        val currentToken = token
        if (currentToken.isEmpty()) {
            return@withContext Success(false)
        }

        val result = cartClient.getAuthState(currentToken)
        val authStateApiResponse = when (result) {
            is Success -> result.response
            is ErrorState -> return@withContext result
        }

        setUserId(authStateApiResponse.data[0].user_id)
        // A valid token with a null user ID, such as an anonymous init token, gives
        // Success(false).
        Success(userId != null)
    }

    override suspend fun logout(): ApiResult<Boolean> = withContext(dispatcher) {
        // Cleared first, so getUserId returns null even when the logout call fails.
        setUserId(null)
        // ログインしていないのでそのまま成功とする
        if (token.isEmpty()) {
            return@withContext Success(true)
        }

        val result = cartClient.getAuthLogout(token)
        // Deleted before the result is checked, and both branches clear the in-memory token, so
        // the next getToken always requests a new one from the init endpoint.
        photoAppPrefs.delete(PREFS_KEY_API_TOKEN)
        when (result) {
            is Success -> {
                token = ""
                Success(true)
            }

            is ErrorState -> {
                token = ""
                result
            }
        }
    }

}
