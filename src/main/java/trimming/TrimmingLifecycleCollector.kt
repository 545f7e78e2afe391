package trimming

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import databinding.TrimmingBinding
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import kotlinx.coroutines.launch

suspend fun TrimmingLifecycleCollector(trimmingFragment: TrimmingFragment, binding: TrimmingBinding) {
    // Suspends until the view is destroyed. The three collectors run in parallel while STARTED,
    // are cancelled on STOPPED, and start again on the next STARTED.
    trimmingFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Trigger the flow and start listening for values.
        // This happens when lifecycle is STARTED and stops
        // collecting when the lifecycle is STOPPED
        launch {
            TrimmingFlowCollector(trimmingFragment)
        }

        launch {
            TrimmingStateCollector(trimmingFragment, binding)
        }

        launch {
            TrimmingPictureCollector(trimmingFragment, binding)
        }
    }
}
