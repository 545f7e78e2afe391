package app.upload

import app.cart.UploadStateParam
import app.phase.UploadPhase

internal suspend fun UploadViewModel.loadPaperCoroutine() {
    val param = UploadStateParam(
        isPaperSelected = notificationShown,
        uploadState = uploadStateData.value?.status ?: UploadPhase.INIT
    )
    val result = uploadProjectUseCase.execute(param)
    // Only a completed check with an existing state sets COMPLETE and the project id, then passes
    // that same object to uploadStateData.postValue.
    result.unwrap().takeIf { it.completed }?.let { response ->
        uploadStateData.value?.apply {
            status = UploadPhase.COMPLETE
            projectId = response.projectId
            uploadStateData.postValue(this)
        }
    }
}

/** The task UploadResultHandler launches after the worker succeeded: registers the project (CREATE_PROJECT → COMPLETE). */
internal class LoadPaperCoroutine(private val vm: UploadViewModel) : suspend () -> Unit {
    override suspend fun invoke() = vm.loadPaperCoroutine()
}
