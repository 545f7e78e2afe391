/*
 * Collects a flow of ApiResult values into SelectPhotoController, writing each delivered count to
 * selectedCount and deriving nextEnabled from it.
 */
package actions

import app.picture.CountValue
import app.state.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import selectphoto.SelectPhotoController

/**
 * A flow's values handed to a view model, by kind. Kind 7 (any kind): the selected count reaches
 * SelectPhotoController's selectedCount and the button it enables.
 */
class ViewModelAction(private val kind: Int, private val viewModel: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val controller = viewModel as SelectPhotoController
        // A result with no CountValue inside ends emit early, so both flows keep their last
        // values.
        val count = ((value as ApiResult<*>).getOrNull() as? CountValue)?.count ?: return
        controller.selectedCount.value = count
        // Example: a count of 0 disables the button, and 3 enables it.
        controller.nextEnabled.value = count > 0
    }
}
