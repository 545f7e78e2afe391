/*
 * Runs startedFlows on the V2 fragment each time its view lifecycle reaches STARTED, cancels it on
 * stop, and suspends until the lifecycle is destroyed.
 */
package app.confirmselect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragmentV2

// From: ConfirmSelectPhotoFragmentV2
class ConfirmSelectPhotoV2StartedLambda(private val self: ConfirmSelectPhotoFragmentV2) {
    suspend operator fun invoke(): Unit {
        val thiz = self
        thiz.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            self.startedFlows(thiz)
        }
    }
}
