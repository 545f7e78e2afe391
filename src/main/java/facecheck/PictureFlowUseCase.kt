package facecheck

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.combine
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.db.picture.PictureTrimming
import jp.pelterio.photoprint2.data.repository.PictureRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

class PictureFlowUseCase(
    val pictureRepository: PictureRepository,
    val printPropertyRepository: PrintPropertyRepository,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<Unit, SelectedPictures>(dispatcher, 1) {

    /**
     * The parameter is unused. The output depends only on the pictures, totalQuantity and
     * pictureTrimmings sources, each converted through c0_2.a before combining.
     */
    override fun createFlow(parameter: Unit): Flow<SelectedPictures> {
        val picturesFlow = pictureRepository.getPictures().asFlow()
        val totalQuantityFlow = pictureRepository.getTotalQuantity().asFlow()
        val trimmingsFlow = pictureRepository.getPictureTrimmings().asFlow()
        // Combines the three repository flows
        return combine(picturesFlow, totalQuantityFlow, trimmingsFlow) { pictures, totalQuantity, trimmings ->
            // The total price is the count at the paper size's lowest price (home stores it when a size is picked).
            SelectedPictures(pictures, totalQuantity ?: 0, trimmings, (totalQuantity ?: 0) * printPropertyRepository.lowestPrice)
        }
    }
}

/** The selected pictures as the confirm screens show them, with their total quantity and trimmings. */
data class SelectedPictures(
    val pictures: List<Picture>,
    val totalQuantity: Int,
    val trimmings: List<PictureTrimming>,
    val totalPrice: Int,
)
