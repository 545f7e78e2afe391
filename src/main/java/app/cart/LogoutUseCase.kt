/*
 * Logs the user out, clears the stored project ID and fetches a new token, returning Success(Unit)
 * once all three steps pass.
 */
package app.cart

import app.state.ApiResult
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import jp.pelterio.photoprint2.data.repository.TokenRepository
import dispatcher.DefaultDispatcher

class LogoutUseCase(
    private val tokenRepository: TokenRepository,
    private val printPropertyRepository: PrintPropertyRepository,
    private val getTokenUseCase: GetTokenUseCase,
    dispatcher: DefaultDispatcher,
) : AbstractSuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(param: Unit): ApiResult<Unit> = logoutAndResetProject()

    // ログアウト後にプロジェクトIDを初期化し、トークンを取得し直す
    suspend fun logoutAndResetProject(): ApiResult<Unit> {
        // Order matters: the new token is requested only after logout and the project reset, so
        // GetTokenUseCase runs against the repository after logout.
        tokenRepository.logout().unwrap()
        printPropertyRepository.projectId = 0
        getTokenUseCase.invoke(Unit).unwrap()
        return ApiResult.Success(Unit)
    }
}
