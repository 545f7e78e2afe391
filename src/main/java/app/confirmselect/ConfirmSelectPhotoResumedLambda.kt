/*
 * Runs the fragment's resumedFlows each time its view lifecycle reaches RESUMED, cancels that
 * block when it falls below, and suspends until the lifecycle is destroyed.
 */
package app.confirmselect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment

// From: ConfirmSelectPhotoFragment
class ConfirmSelectPhotoResumedLambda(private val self: ConfirmSelectPhotoFragment) {
    suspend operator fun invoke(): Unit {
      val thiz = self
      thiz.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        self.resumedFlows(thiz)
      }
    }
}
