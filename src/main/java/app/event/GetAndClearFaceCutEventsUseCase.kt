/*
 * Reads the stored face-cut event strings from EventPropertyRepository, clears them there, and
 * returns what was read.
 */
package app.event

import app.state.Success
import dispatch.DefaultDispatcher
import jp.pelterio.photoprint2.data.repository.EventPropertyRepository
import usecase.AbstractSuspendUseCase
import usecase.ContinuationResult
import jp.pelterio.photoprint2.data.repository.faceCutEvents

/**
 * 顔切り抜きイベントを取得してクリアするユースケース
 */
class GetAndClearFaceCutEventsUseCase(
    val repository: EventPropertyRepository,
    dispatcher: DefaultDispatcher,
) : AbstractSuspendUseCase<Unit, Set<String>>(dispatcher, 0) {

    override fun execute(parameters: Unit, continuation: ContinuationResult): Any {
        // 現在のイベント情報を取得
        val events = repository.faceCutEvents
        // イベントをクリア
        repository.clearFaceCutEvents()
        // The read happens before clearFaceCutEvents is called, and this Success wraps the value
        // obtained by that read.
        return Success(events)
    }
}
