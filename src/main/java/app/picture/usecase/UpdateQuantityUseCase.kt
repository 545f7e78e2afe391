/*
 * Sets the print quantity for one picture or for every picture, depending on whether a picture ID
 * was supplied.
 */
package app.picture.usecase

import app.state.Success
import usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.PictureRepository
import kotlinx.coroutines.CoroutineDispatcher

class UpdateQuantityUseCase(
    private val pictureRepository: PictureRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<QuantityParam, Success<Unit>>(dispatcher) {

    override suspend fun execute(param: QuantityParam): Success<Unit> {
        return updateQuantity(param = param)
    }

    private suspend fun updateQuantity(param: QuantityParam): Success<Unit> {
        // isNullOrEmpty smart-casts pictureId to non-null inside this branch. A null or empty ID
        // falls through and gives every picture the same quantity.
        if (!param.pictureId.isNullOrEmpty()) {
            pictureRepository.updateQuantity(
                pictureId = param.pictureId,
                quantity = param.quantity,
            )
        } else {
            pictureRepository.updateQuantityAll(quantity = param.quantity)
        }
        return Success(Unit)
    }

}
