/*
 * For a START, RUNNING or CREATE_PROJECT status, suspends the upload with true and shows the
 * upload notification; every other status does nothing.
 */
package app.upload

import app.phase.UploadPhase

internal suspend fun UploadViewModel.stateWatcherCoroutine(state: UploadState) {
        when (state.status) {
          UploadPhase.START,
            UploadPhase.RUNNING,
            UploadPhase.CREATE_PROJECT -> {
                suspendUpload(true)
                showUploadNotification()
            }
            else -> {}
        }
    }
