/*
 * Collects a flow of ApiResult values into SinglePhotoViewModel: a success's value is written to
 * the page's dialogEvent, and an error is passed to handleError.
 */
package action

import app.state.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import viewphoto.SinglePhotoViewModel

/**
 * A flow's values handed to a view model, by kind. Kind 10 (any kind): the viewer page's picture
 * goes to SinglePhotoViewModel's dialogEvent, an error to its error.
 */
class ViewModelAction(private val kind: Int, private val viewModel: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The casts throw if viewModel is not a SinglePhotoViewModel or the value is not an
        // ApiResult, a null value included.
        val page = viewModel as SinglePhotoViewModel
        when (val result = value as ApiResult<*>) {
            is ApiResult.Success -> page.dialogEvent.value = result.value
            is ApiResult.Error -> page.handleError(result.error)
        }
    }
}
