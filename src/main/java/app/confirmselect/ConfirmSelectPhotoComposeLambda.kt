/*
 * Suspends until the view model's state first reports isReady as true, then, if the tutorial flag
 * is set, fills the compose view with the bar content in guide-only mode, passing the fragment as
 * listener.
 */
package app.confirmselect

import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// From: ConfirmSelectPhotoFragment
class ConfirmSelectPhotoComposeLambda(private val self: ConfirmSelectPhotoFragment) {
    suspend operator fun invoke(): Unit {
      val thiz = self
      with(self) {
        // 準備完了まで待ってから表示する
        viewModel.uiState.map { it.isReady }.distinctUntilChanged().first { it }
        // When the flag is false, the function returns after the wait without setting any content.
        if (args.isShowTutorialDialog) {
            binding.composeView.setViewCompositionStrategy(B0.k0_2.h)
            binding.composeView.setContent {
                ConfirmSelectBarContent(
                    justGuide = true,
                    dialogListener = thiz
                )
            }
        }
      }
    }
}
