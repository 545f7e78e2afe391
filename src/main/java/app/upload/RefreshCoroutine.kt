/*
 * Runs the order completed process use case once and unwraps its result.
 */
package app.upload

internal suspend fun UploadViewModel.beginDelayedTransportManager() {
        orderCompletedProcessUseCase.execute(Unit).unwrap()
    }
