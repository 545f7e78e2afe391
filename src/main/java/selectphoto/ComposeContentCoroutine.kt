/*
 * One-shot suspend block for a coroutine scope. It waits for the view model's loading state to
 * report loaded, then checks the fragment's mode state once. Compose content is installed into the
 * binding's compose view only when the tutorial dialog is requested, and the block then ends.
 */
package selectphoto

import androidx.compose.ui.platform.ViewCompositionStrategy

import androidx.compose.ui.platform.ComposeView

import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ComposeContentCoroutine(
    private val fragment: SelectPhotoFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // 状態が条件を満たすまで待機する
        fragment.viewModel.loadingState
            .map { it.isLoaded }
            .distinctUntilChanged()
            .first { it }
        if (fragment.modeState.value.isShowTutorialDialog) {
            val composeView: ComposeView = fragment.binding.composeView
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
            // follows the fragment's view rather than the fragment.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            @Suppress("UNCHECKED_CAST")
            composeView.setContent(SelectPhotoComposeContent(fragment, 1) as @androidx.compose.runtime.Composable () -> Unit)
        }
    }
}
