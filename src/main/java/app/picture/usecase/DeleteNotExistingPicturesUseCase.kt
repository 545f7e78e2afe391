/*
 * Removes stored picture records whose local file no longer exists. It reads every picture from
 * PictureRepository and checks each one whose albumType is LOCAL through
 * LoginUrlOrFileExistsUseCase, wrapping its uri in a UriParam. It collects the IDs whose check
 * comes back false. For those IDs it deletes trimming info with its files, then upload info, then
 * the picture rows, in that order. Pictures of any other album type are never checked or deleted
 * here.
 */
package app.picture.usecase

import app.cart.LoginUrlOrFileExistsUseCase
import kotlinx.coroutines.CoroutineDispatcher as DefaultDispatcher
import app.logger.Logger
import app.state.Success
import app.usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.db.picture.AlbumType
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.repository.PictureRepository

/**
 * すでに存在しないローカルの写真データを削除するなど
 */
class DeleteNotExistingPicturesUseCase(
    private val getIsExistFileUseCase: LoginUrlOrFileExistsUseCase,
    private val pictureRepository: PictureRepository,
    dispatcher: DefaultDispatcher
) : AbstractSuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun run(parameter: Unit): Success<Unit> = deleteNotExistingPictures()

    private suspend fun deleteNotExistingPictures(): Success<Unit> {
        Logger.log()

        val allPictures = pictureRepository.selectAll()
        val deleteIds = mutableListOf<String>()

        var count = 0
        allPictures.forEach { picture: Picture ->
            if (picture.albumType == AlbumType.LOCAL) {
                // ローカル画像の存在チェック
                val useCaseResult = getIsExistFileUseCase(UriParam(picture.uri))

                // The injected use case's result value is cast to Boolean: true keeps the picture,
                // false queues its pictureId for deletion.
                if (useCaseResult.value as Boolean) {
                    count++
                } else {
                    deleteIds.add(picture.pictureId)
                }
            }
        }

        // When every local file still exists, all three repository delete calls are skipped.
        if (deleteIds.isEmpty()) {
            // 削除対象がないので何もしない
            return Success(Unit)
        }

        // 写真データを削除
        pictureRepository.run {
            deleteTrimmingInfoAndFiles(deleteIds)
            deleteUploadInfos(deleteIds)
            deleteByPictureIds(deleteIds)
        }

        return Success(Unit)
    }
}
