/*
 * Sets the repository's first sign-up complete flag to false, the same flag
 * GetFirstSignUpCompleteUseCase reads through getIsFirstSignUpComplete.
 */
package app.event

import app.state.Success
import dispatch.DefaultDispatcher
import jp.pelterio.photoprint2.data.repository.EventPropertyRepository
import usecase.AbstractSuspendUseCase
import usecase.ContinuationResult

/**
 * 初回サインアップ完了のフラグをリセットするユースケース
 */
class ResetFirstSignUpUseCase(
    val repository: EventPropertyRepository,
    dispatcher: DefaultDispatcher,
) : AbstractSuspendUseCase<StateFlowAdapter, Unit>(dispatcher, 0) {

    override fun execute(parameters: StateFlowAdapter, continuation: ContinuationResult): Any {
        repository.setIsFirstSignUpComplete(false)
        return Success(Unit)
    }
}
