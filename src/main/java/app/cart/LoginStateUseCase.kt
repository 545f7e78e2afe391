/*
 * Turns the token repository's login flag and stored user id into a LoginStatus. A logged-in user
 * gets true with the id as a string, and anyone else gets false with an empty id.
 */
package app.cart

import app.state.ApiResult
import dispatch.DefaultDispatcher
import jp.pelterio.photoprint2.common.exception.CartApiException
import jp.pelterio.photoprint2.data.repository.TokenRepository
import session.LoginStatus
import usecase.AbstractSuspendUseCase
import app.state.getData

public class LoginStateUseCase(
    val tokenRepository: TokenRepository,
    dispatcher: DefaultDispatcher,
) : AbstractSuspendUseCase<Unit, LoginStatus>(dispatcher, 0) {

    override suspend fun execute(params: Unit): ApiResult<LoginStatus> {
        return getLoginUserId()
    }

    suspend fun getLoginUserId(): ApiResult<LoginStatus> {
        if (this.tokenRepository.isLogin().getData()) {
            val userId = this.tokenRepository.getUserId()
            if (userId != null) {
                return ApiResult.Success(LoginStatus(true, userId.toString()))
            }
            // A login flag without a user id is treated as an inconsistent state and raised as a
            // 401 CartApiException, not returned as logged out.
            throw CartApiException(401, "cart isLogin is true but userId is null.")
        }
        return ApiResult.Success(LoginStatus(false, ""))
    }
}
