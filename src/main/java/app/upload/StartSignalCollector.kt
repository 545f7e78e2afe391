package app.upload

/**
 * getPictureUseCase の Flow を収集し、各通知を PictureQuantityFunction（モード 0）で処理する。
 *
 */
class StartSignalCollector(private val vm: UploadViewModel) {
    // UseCaseのFlowを収集し、通知のたびに PictureQuantityFunction で処理する
    suspend fun run() {
        // Suspends until the flow completes; every emission is handled in mode 0.
        vm.getPictureUseCase.flow(Unit)
            .collect(PictureQuantityFunction(vm, 0))
    }
}
