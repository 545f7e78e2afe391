/*
 * Two suspend lambdas that the tab fragment launches; both ignore the scope and completion they
 * are given. One waits on the uiState flow twice: first to set the Compose content, then to
 * restore the scroll. The other collects selectMaxError and shows an alert.
 */
package selectphoto

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.asFlow
import jp.pelterio.photoprint2.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Shows the album screen in the tab's ComposeView once the tab's saved state is applied, then
 * scrolls the grid to the saved position once the pictures are loaded.
 */
class LoadPhotosCoroutine(
    private val fragment: SelectPhotoTabFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        // first suspends until a state with loadedTabState arrives, so the content is never set
        // before the saved tab state is applied.
        viewModel.uiState.first { it.loadedTabState }
        fragment.binding.composeView.apply {
            // The composition is disposed with the view tree's lifecycle, so it does not outlive
            // the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            @Suppress("UNCHECKED_CAST")
            setContent(SelectPhotoContentFunction(fragment, 1) as @androidx.compose.runtime.Composable () -> Unit)
        }
        // This second wait is needed because scrolling before the pictures are loaded would target
        // items the list does not have yet.
        val state = viewModel.uiState.first { it.loadedPictures }
        viewModel.pictureListState.scrollToItem(state.tabState.scrollPosition)
    }
}

/** Shows the selection cap's dialog whenever the view model reports that a pick went past it. */
class ObservePhotosCoroutine(
    private val fragment: SelectPhotoTabFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // asFlow delivers the LiveData's current value and then each change, and collect does not
        // return while the scope lives. Only true opens the dialog.
        fragment.viewModel.selectMaxError.asFlow().collect { error ->
            if (error == true) {
                AlertDialog.Builder(fragment.requireContext())
                    .setMessage(R.string.select_photo_max_error)
                    .setCancelable(false)
                    .setPositiveButton("OK", PermissionDialogListener(fragment, 1))
                    .show()
            }
        }
    }
}
