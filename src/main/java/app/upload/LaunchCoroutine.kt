package app.upload

import dispatch.DispatcherHolder
import kotlinx.coroutines.withContext

internal suspend fun UploadViewModel.launchCoroutine(state: UploadState) {
        // Runs the watcher on the background dispatcher and returns when it finishes.
        withContext(DispatcherHolder.background) { stateWatcherCoroutine(state) }
    }
