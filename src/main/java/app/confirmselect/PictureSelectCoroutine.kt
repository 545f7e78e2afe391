/*
 * Face-checks a single picture under a shared semaphore and records face-cut ids and progress in
 * the view model state. evictCount acts as a generation marker: once it differs from
 * expectedCount, the work stops without touching state.
 */
package app.confirmselect

import facecheck.FaceCheckParam
import java.util.concurrent.atomic.AtomicInteger
import jp.pelterio.photoprint2.data.db.picture.Picture
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * チェック用コルーチン
 */
class PictureSelectCoroutine(
    private val viewModel: ConfirmSelectPhotoViewModel2,
    private val expectedCount: Int,
    private val limiter: Semaphore,
    private val picture: Picture,
    private val counter: AtomicInteger,
    private val position: Int,
) {
    suspend operator fun invoke() {
        if (viewModel.evictCount.get() != expectedCount) return

        limiter.withPermit {
            // Rechecked after a permit is granted, because the count may change while the check
            // waits in the queue. Returning here still releases the permit.
            if (viewModel.evictCount.get() != expectedCount) return

            try {
                // 1. 顔切れチェック
                val isFaceCropped: Boolean =
                    viewModel.checkFaceCropUseCase(FaceCheckParam(picture)).value().isFaceCropped

                if (viewModel.evictCount.get() != expectedCount) return

                // 2. 顔切れ写真を記録
                if (isFaceCropped) {
                    viewModel.mutableState.update {
                        it.copy(faceCutPictureIds = it.faceCutPictureIds + picture.pictureId)
                    }
                }

                // 3. 進捗を更新
                val count = counter.incrementAndGet()
                // Progress is the number finished so far paired with the total. With ten pictures,
                // the third check to finish writes 3 to 10.
                viewModel.mutableState.update { it.copy(faceCheckProgress = count to position) }
            } catch (e: Exception) {
                // 失敗時も進捗はカウントする
                val count = counter.incrementAndGet()
                viewModel.mutableState.update { it.copy(faceCheckProgress = count to position) }
            }
        }
    }
}
