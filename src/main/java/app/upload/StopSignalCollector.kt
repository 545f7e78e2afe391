package app.upload

/**
 * getTotalQuantityUseCase の Flow を収集し、各通知を PictureQuantityFunction（モード 1）で処理する。
 *
 */
class StopSignalCollector(private val vm: UploadViewModel) {
    // UseCaseのFlowを収集し、通知のたびに PictureQuantityFunction で処理する
    suspend fun run() {
        // Suspends until the flow completes; every emission is handled in mode 1.
        vm.getTotalQuantityUseCase.flow(Unit)
            .collect(PictureQuantityFunction(vm, 1))
    }
}
