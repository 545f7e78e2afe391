package selectphoto

import B0.k0_2

import androidx.compose.ui.platform.ComposeView

import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ComposeContentCoroutine(
    private val fragment: SelectPhotoFragment,
) {
    /**
     * Suspends until isLoaded first becomes true; repeated equal values are skipped. Content is
     * set only when the tutorial flag is on.
     */
    suspend fun run() {
        // 状態が条件を満たすまで待機する
        fragment.viewModel.loadingState
            .map { it.isLoaded }
            .distinctUntilChanged()
            .first { it }
        if (fragment.modeState.value.isShowTutorialDialog) {
            val composeView: ComposeView = fragment.binding.composeView
            composeView.setViewCompositionStrategy(k0_2.h)
            composeView.setContent {
                SelectPhotoComposeContent(fragment = fragment, kind = 1)
            }
        }
    }
}
