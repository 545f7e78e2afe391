/*
 * Deletes or stores the refresh token through the repository. The mode fixed at construction makes
 * the choice, not the parameter passed to execute.
 */
package app.cart

import app.state.ApiResult
import dispatch.DefaultDispatcher
import jp.pelterio.photoprint2.data.repository.RefreshTokenRepository
import usecase.AbstractSuspendUseCase

// mode 0 deletes the stored refresh token, any other mode stores the given one.
public class RefreshTokenUseCase(
    val refreshTokenRepository: RefreshTokenRepository,
    dispatcher: DefaultDispatcher,
    val mode: Int,
) : AbstractSuspendUseCase<Any, Unit>(dispatcher, 0) {

    override suspend fun execute(params: Any): ApiResult<Unit> {
        return when (this.mode) {
            0 -> {
                this.refreshTokenRepository.deleteRefreshToken()
                ApiResult.Success(Unit)
            }
            else -> {
                // In store mode params must be a RefreshTokenParam, or the cast throws
                // ClassCastException; in delete mode params is ignored.
                this.refreshTokenRepository.setRefreshToken((params as RefreshTokenParam).refreshToken)
                ApiResult.Success(Unit)
            }
        }
    }
}
