/*
 * Maps an upload error to an error-state severity and user message, then reports retryable
 * PhotoAppException errors through BaseViewModel. Branch order matters: when takes the first
 * matching type, so the specific exception types must stay above PhotoAppException and else. File
 * and image errors choose FATAL when no pictures remain selected, otherwise CHECK.
 */
package app.upload

import app.base.BaseViewModel
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.enums.UploadApiErrorCode
import app.log.Logger
import java.io.FileNotFoundException
import jp.pelterio.photoprint2.common.exception.ApiException
import jp.pelterio.photoprint2.common.exception.PhotoAppException
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException
import jp.pelterio.photoprint2.common.exception.ProjectDuplicateException
import jp.pelterio.photoprint2.common.exception.RecoverImageFileBrokenException
import jp.pelterio.photoprint2.common.exception.UploadFileNotFoundException
import jp.pelterio.photoprint2.common.exception.UploadImageException
import jp.pelterio.photoprint2.common.exception.UploadOutOfMemoryException
import jp.pelterio.photoprint2.common.exception.UploadStorageException
import jp.pelterio.photoprint2.common.exception.WebViewTimeoutException

/**
 * Only WebViewTimeoutException skips setErrorState and is handed to forwardError instead.
 */
internal suspend fun UploadViewModel.uploadErrorHandlerImpl(error: Throwable) {
    Logger.trace()
    when (error) {
        is WebViewTimeoutException -> forwardError(error)
        is UploadFileNotFoundException -> {
            // With zero pictures selected, the FATAL terminate_upload text is shown; otherwise
            // CHECK carries the error's own user message.
            val selectedCount = getSelectedPictureCount()
            if (selectedCount == 0) {
                setErrorState(UploadApiErrorCode.FATAL, appContext.getString(R.string.terminate_upload))
            } else {
                setErrorState(
                    UploadApiErrorCode.CHECK,
                    errorMessageUtil.toUserMessage(error)
                )
            }
        }
        is FileNotFoundException, is PictureNotFoundException -> {
            // Same count rule, but the CHECK case uses the
            // terminate_upload_and_check_selected_images string instead of the error's message.
            val selectedCount = getSelectedPictureCount()
            if (selectedCount == 0) {
                setErrorState(UploadApiErrorCode.FATAL, appContext.getString(R.string.terminate_upload))
            } else {
                setErrorState(
                    UploadApiErrorCode.CHECK,
                    appContext.getString(R.string.terminate_upload_and_check_selected_images)
                )
            }
        }
        is UploadImageException -> {
            // Same as UploadFileNotFoundException: FATAL with terminate_upload at zero, else CHECK
            // with the error's message.
            val selectedCount = getSelectedPictureCount()
            if (selectedCount == 0) {
                setErrorState(UploadApiErrorCode.FATAL, appContext.getString(R.string.terminate_upload))
            } else {
                setErrorState(
                    UploadApiErrorCode.CHECK,
                    errorMessageUtil.toUserMessage(error)
                )
            }
        }
        is UploadStorageException -> setErrorState(
            UploadApiErrorCode.CONTINUABLE,
            errorMessageUtil.toUserMessage(error)
        )
        is UploadOutOfMemoryException -> setErrorState(
            UploadApiErrorCode.FATAL,
            errorMessageUtil.toUserMessage(error)
        )
        is ApiException -> setErrorState(
            error.getSeverity(),
            errorMessageUtil.toUserMessage(error)
        )
        is RecoverImageFileBrokenException -> {
            // Unlike the file branches above, the FATAL case here keeps the error's own message
            // rather than terminate_upload.
            val selectedCount = getSelectedPictureCount()
            if (selectedCount == 0) {
                setErrorState(UploadApiErrorCode.FATAL, errorMessageUtil.toUserMessage(error))
            } else {
                setErrorState(UploadApiErrorCode.CHECK, errorMessageUtil.toUserMessage(error))
            }
        }
        is ProjectDuplicateException -> setErrorState(UploadApiErrorCode.FATAL, errorMessageUtil.toUserMessage(error))
        is PhotoAppException -> setErrorState(UploadApiErrorCode.FATAL, errorMessageUtil.toUserMessage(error))
        else -> setErrorState(UploadApiErrorCode.FATAL, errorMessageUtil.toUserMessage(error))
    }
    // Runs after every branch, forwardError included, so reporting adds to, and never replaces,
    // the state set above.
    if (error is PhotoAppException && error.retryable) {
        BaseViewModel.reportError(error)
    }
}
