package app.upload

internal suspend fun UploadViewModel.refreshCoroutine() {
        // Run only for its effect; the unwrapped value is not kept.
        orderCompletedProcessUseCase.execute(Unit).unwrap()
    }
