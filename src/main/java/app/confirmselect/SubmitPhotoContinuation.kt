/*
 * Sends the picture id and quantity as a QuantityParam to updatePictureQuantityUseCase. getOrThrow
 * turns a failed result into an exception thrown from run.
 */
package app.confirmselect

import app.picture.usecase.QuantityParam

class SubmitPhotoContinuation(
    private val viewModel: ConfirmSelectPhotoViewModel2,
    private val pictureId: String,
    private val quantity: Int
) {
    suspend fun run(): Unit {
        val param = QuantityParam(
            pictureId = pictureId,
            quantity = quantity
        )
        viewModel.updatePictureQuantityUseCase.execute(param).getOrThrow()
        return
    }
}
