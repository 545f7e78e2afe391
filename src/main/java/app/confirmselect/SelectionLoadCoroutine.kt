/*
 * Starts the face check for the pictures currently listed. It resets face-cut results and
 * progress, then runs all checks with at most four at once. When every check ends, it sets the
 * filter flag and the error state and submits the selection. This final step runs only if
 * evictCount still equals expectedCount.
 */
package app.confirmselect

import java.util.concurrent.atomic.AtomicInteger
import app.confirmselect.FaceCutCompletedDialogState as ErrorState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Semaphore

/**
 * 選択写真のロード・顔チェック用の並列処理コルーチン
 */
class SelectionLoadCoroutine(
    private val viewModel: ConfirmSelectPhotoViewModel2,
    private val expectedCount: Int,
) {
    suspend operator fun invoke() {
        val pictures = viewModel.mutableState.value.pictures
        val count = pictures.size
        // With no pictures, the state is left untouched and nothing is submitted.
        if (count == 0) return

        viewModel.mutableState.update {
            it.copy(faceCutPictureIds = emptySet(), isFaceCheckInProgress = true, faceCheckProgress = 0 to count)
        }
        val counter = AtomicInteger(0)

        // 同時実行数の上限
        val limiter = Semaphore(4)

        // coroutineScope returns only after every child check has finished.
        coroutineScope {
            AwaitPicturesCoroutine(
                pictures = pictures,
                viewModel = viewModel,
                expectedCount = expectedCount,
                limiter = limiter,
                counter = counter,
                position = count,
            ).invoke(this)
        }

        // すべて終わったらフラグ更新
        if (viewModel.evictCount.get() == expectedCount) {
            // Read after all checks have finished, so it holds every face-cut id recorded in this
            // run.
            val hasFaceCut = viewModel.mutableState.value.faceCutPictureIds.isNotEmpty()
            viewModel.mutableState.update {
                it.copy(
                    faceCutFilterEnabled = hasFaceCut,
                    isFaceCheckInProgress = false,
                    faceCheckProgress = null,
                    errorState = if (hasFaceCut) {
                        ErrorState.HAS_ERROR
                    } else {
                        ErrorState.NO_ERROR
                    },
                )
            }

            viewModel.submitConfirmSelection()
        }
    }
}
