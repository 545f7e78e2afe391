/*
 * Routes each ApiResult that a load's flow emits into ViewPhotoViewModel: an Error goes to
 * handleError and nothing else changes, and a success sets shareEvent or selectEvent by type.
 */
package viewphoto

import app.picture.CountValue
import app.state.ApiResult
import jp.pelterio.photoprint2.data.db.picture.Picture
import kotlinx.coroutines.flow.FlowCollector

/**
 * The viewer's loads into its view model: type 0 the pictures to page through, type 1 the selected
 * count. A failed load goes to the view model's error.
 */
class ViewPhotoCollector(private val viewModel: ViewPhotoViewModel, private val type: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Anything emitted must be an ApiResult; any other value fails this cast and throws from
        // emit.
        val result = value as ApiResult<*>
        if (result is ApiResult.Error) {
            viewModel.handleError(result.error)
            return
        }
        @Suppress("UNCHECKED_CAST")
        when (type) {
            // Any type other than 0, not only 1, is read as a CountValue.
            0 -> viewModel.shareEvent.value = result.getOrNull() as List<Picture>
            else -> viewModel.selectEvent.value = (result.getOrNull() as CountValue).count
        }
    }
}
