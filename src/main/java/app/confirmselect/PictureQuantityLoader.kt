package app.confirmselect

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

suspend fun PictureQuantityFragment.loadPictureQuantity(required: Int) {
    // Suspends until the state holds the loaded picture.
    val picture = viewModel.uiState2
        .mapNotNull { state -> state.picture }
        .first()
    bindPictureContent(pictureId, picture.quantity, required)
}
