package app.confirmselect

import jp.pelterio.photoprint2.data.db.picture.Picture
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

suspend fun PictureQuantityFragment.loadPictureQuantity(required: Int) {
    // Suspends until the first Success state whose data is a Picture; loading, error and other
    // data are skipped.
    val picture = viewModel.uiState2
        .mapNotNull { state ->
            when (state) {
                is State.Success<*> -> state.data as? Picture
                else -> null
            }
        }
        .first()
    bindPictureContent(pictureId, picture.quantity, required)
}
