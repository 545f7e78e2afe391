package app.upload

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun UploadViewModel.launchCoroutine(state: UploadState) {
        // Runs the watcher to its end even when the screen's scope is cancelled, and returns when it finishes.
        withContext(NonCancellable) { stateWatcherCoroutine(state) }
    }
