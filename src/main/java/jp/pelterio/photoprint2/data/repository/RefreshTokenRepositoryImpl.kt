/*
 * Keeps the refresh token encrypted in PhotoAppPrefs and caches it in memory. loginRefreshToken
 * calls the cart client on the injected dispatcher and returns the new token. It does not store
 * that token, so a caller has to pass it to setRefreshToken to keep it.
 */
package jp.pelterio.photoprint2.data.repository

import app.state.ApiResult
import app.state.ErrorState
import app.state.Success
import logholder.LoggerHolder
import jp.pelterio.photoprint2.data.api.cart.AuthRefreshResponse
import jp.pelterio.photoprint2.data.api.cart.CartClient
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RefreshTokenRepositoryImpl(
    private val photoAppPrefs: PhotoAppPrefs,
    private val cartClient: CartClient,
    private val dispatcher: CoroutineDispatcher
): RefreshTokenRepository {

    companion object {
        private const val PREFS_KEY_API_REFRESH_TOKEN = "PREFS_KEY_API_REFRESH_TOKEN"
    }

    init {
        LoggerHolder.instance.log("$photoAppPrefs")
    }

    /**
     * This initializer runs after the init block above, because Kotlin runs initializers and init
     * blocks in the order they are declared. A missing or undecryptable value becomes an empty
     * string through orEmpty.
     */
    private var refreshToken = photoAppPrefs.getDecryptString(PREFS_KEY_API_REFRESH_TOKEN).orEmpty()

    override fun getRefreshToken(): String {
        return refreshToken
    }

    /**
     * The parameter shadows the field, so this.refreshToken is needed to update the cache after
     * the encrypted write.
     */
    override fun setRefreshToken(refreshToken: String) {
        photoAppPrefs.putEncryptString(PREFS_KEY_API_REFRESH_TOKEN, refreshToken)
        this.refreshToken = refreshToken
    }

    override fun deleteRefreshToken() {
        photoAppPrefs.delete(PREFS_KEY_API_REFRESH_TOKEN)
        refreshToken = ""
    }


    /**
     * Uses the token passed in as an argument, not the cached one. Any exception becomes
     * ErrorState, including a failed cast when the data is null and an empty data list reaching
     * first().
     */
    override suspend fun loginRefreshToken(refreshToken: String, token: String): ApiResult<String> {
        return withContext(dispatcher) {
            try {
                val apiResult: ApiResult<AuthRefreshResponse> = cartClient.postAuthRefresh(refreshToken, token)
                Success(data = (apiResult.data as AuthRefreshResponse).data.first().refreshToken)

            } catch (e: Exception) {
                ErrorState(e)
            }
        }
    }

}
