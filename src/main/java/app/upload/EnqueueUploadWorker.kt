/*
 * Runs two setup use cases, then enqueues a one-time UploadAllWorker request and mirrors its
 * WorkInfo into uploadWorkInfo on the main thread.
 */
package app.upload

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import jp.pelterio.photoprint2.ui.order.UploadAllWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UploadViewModel.enqueueUploadWorkerImpl() {
    // Either use case failing throws before any work is enqueued.
    createProjectUseCase(Unit).unwrapOrThrow()
    prepareUploadPictureUseCase(Unit).unwrapOrThrow()
    val request =
        OneTimeWorkRequestBuilder<UploadAllWorker>()
            .setInputData(
                workDataOf("INPUT_KEY_UPLOADED_IMAGE_LIFE_TIME" to startupInfo.uploadedImagesLifetime),
            ).addTag("UPLOAD_WORKER_TAG")
            .build()
    workManager.enqueue(request)
    // State監視
    withContext(Dispatchers.Main) {
        // addSource and value assignment must run on the main thread; each emitted WorkInfo
        // replaces uploadWorkInfo's value.
        uploadWorkInfo.addSource(workManager.getWorkInfoByIdLiveData(request.id)) { workInfo ->
            uploadWorkInfo.value = workInfo
        }
    }
}
