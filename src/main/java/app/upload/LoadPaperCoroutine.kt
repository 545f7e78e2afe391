package app.upload

import app.cart.UploadStateParam
import app.phase.UploadPhase

internal suspend fun UploadViewModel.loadPaperCoroutine() {
    val param = UploadStateParam(
        notification = notificationShown,
        uploadState = uploadStateData.value?.status ?: UploadPhase.INIT
    )
    val result = checkUploadStateUseCase.execute(param)
    // Only a completed check with an existing state sets COMPLETE and the project id, then passes
    // that same object to uploadStateData.i.
    result.unwrap().takeIf { it.completed }?.let { response ->
        uploadStateData.value?.apply {
            status = UploadPhase.COMPLETE
            projectId = response.projectId
            uploadStateData.i(this)
        }
    }
}
