/*
 * Starts the face check by submitting the confirmed selection through the view model.
 */
package app.confirmselect

/**
 * フェイスカット解析キックの通知
 */
suspend fun startFaceCheck(viewModel: ConfirmSelectPhotoViewModel2) {
    viewModel.submitConfirmSelection()
}
