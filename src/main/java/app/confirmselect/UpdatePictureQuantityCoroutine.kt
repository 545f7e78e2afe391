/*
 * Updates one picture's print quantity through the view model's quantity use case. The class wraps
 * that call as a no-argument suspend function, so it can be handed to code that launches such
 * actions.
 */
package app.confirmselect

import app.picture.usecase.QuantityParam

/**
 * 画像毎の枚数更新
 */
suspend fun updatePictureQuantityCoroutine(pictureId: String,
                                           quantity: Int,
                                           viewModel: ConfirmSelectPhotoViewModel) {
    val quantityParam = QuantityParam(
            pictureId,
            quantity
    )
    viewModel.updatePictureQuantityUseCase.invoke(quantityParam).handle()
}

/** The quantity update as the row listeners launch it (launchSafely runs it). */
class UpdatePictureQuantityCoroutine(
    private val viewModel: ConfirmSelectPhotoViewModel,
    private val pictureId: String,
    private val quantity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any? = null,
) : suspend () -> Unit {
    /**
     * pictureId and quantity are fixed at construction, so each invoke sends the same update.
     */
    override suspend fun invoke() = updatePictureQuantityCoroutine(pictureId, quantity, viewModel)
}
