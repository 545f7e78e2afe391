package facecheck

import androidx.lifecycle.c0_2
import androidx.room.p_2
import jp.pelterio.photoprint2.data.repository.PictureRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import na.g_2
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

class PictureFlowUseCase(
    val pictureRepository: PictureRepository,
    val printPropertyRepository: PrintPropertyRepository,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<Unit, Unit>(dispatcher, 1) {

    /**
     * The parameter is unused. The output depends only on the pictures, totalQuantity and
     * pictureTrimmings sources, each converted through c0_2.a before combining.
     */
    override fun createFlow(parameter: Unit): g_2<Unit> {
        val picturesFlow = c0_2.a(pictureRepository.pictures)
        val totalQuantityFlow = c0_2.a(pictureRepository.totalQuantity)
        val trimmingsFlow = c0_2.a(pictureRepository.pictureTrimmings)
        val combiner = PictureFlowCombiner(this, null)
        val flows = arrayOf(picturesFlow, totalQuantityFlow, trimmingsFlow)
        // Combines the three repository flows
        return p_2(5, flows, combiner)
    }
}
