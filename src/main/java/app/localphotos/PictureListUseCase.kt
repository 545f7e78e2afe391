package app.localphotos

import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository
import na.Flow
import na.I_2
import P1.i
import ra.e_2
import usecase.AbstractSuspendUseCase

class PictureListUseCase (
    localPhotoRepository: LocalPhotoRepository,
    dispatcher: e_2
): AbstractSuspendUseCase<Flow<*>, Map<Album, List<Picture>>>(dispatcher, 1) {
    val repository = localPhotoRepository

    /**
     * The caller's flow goes to I_2 with repository.getPictures(); Flow<*> leaves its element type
     * unchecked.
     */
    override fun execute(parameter: Flow<*>): Flow<Map<Album, List<Picture>>> {
        return I_2(repository.getPictures(), parameter, i(3, null, 1), 0)
    }
}
