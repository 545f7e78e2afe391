/*
 * Wraps one call as a suspend function so it can be launched: invoke hands the UploadState to
 * UploadViewModel's launchCoroutine extension and returns when that call returns.
 */
package upload

import app.upload.UploadState
import app.upload.UploadViewModel
import app.upload.launchCoroutine
import kotlin.coroutines.Continuation

/**
 * The task MainActivity.onStop launches while the order page is shown: an upload that is under way
 * moves to the background (suspended, with the "upload continuing" notification). continuation is
 * unused (the launch hands none).
 */
class SuspendUploadTask(
    private val state: UploadState,
    private val viewModel: UploadViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.launchCoroutine(state)
}
