/*
 * Records one face-cut event by handing the Event inside an EventParam to EventPropertyRepository.
 */
package app.event

import app.state.Success
import dispatch.DefaultDispatcher
import jp.pelterio.photoprint2.data.repository.EventPropertyRepository
import usecase.AbstractSuspendUseCase
import usecase.ContinuationResult

/**
 * 顔切り抜きイベントを記録するユースケース
 */
class AddFaceCutEventUseCase(
    val repository: EventPropertyRepository,
    dispatcher: DefaultDispatcher,
) : AbstractSuspendUseCase<EventParam, Unit>(dispatcher, 0) {

    override fun execute(parameters: EventParam, continuation: ContinuationResult): Any {
        repository.addFaceCutEvent(parameters.event)
        // Success carries only Unit, so it just tells the caller that the repository call returned
        // without throwing.
        return Success(Unit)
    }
}
