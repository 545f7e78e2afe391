/*
 * Reads the first sign-up complete flag from EventPropertyRepository and returns it in a Success,
 * taking no input.
 */
package app.event

import app.state.Success
import dispatch.DefaultDispatcher
import jp.pelterio.photoprint2.data.repository.EventPropertyRepository
import usecase.AbstractSuspendUseCase
import usecase.ContinuationResult

/**
 * 初回サインアップ完了のフラグを取得するユースケース
 */
class GetFirstSignUpCompleteUseCase(
    val repository: EventPropertyRepository,
    dispatcher: DefaultDispatcher,
) : AbstractSuspendUseCase<Unit, Boolean>(dispatcher, 0) {

    override fun execute(parameters: Unit, continuation: ContinuationResult): Any {
        // Each call asks the repository again; this use case keeps no copy of the flag.
        return Success(repository.getIsFirstSignUpComplete())
    }
}
