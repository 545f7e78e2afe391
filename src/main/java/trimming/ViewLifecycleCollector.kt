/*
 * Runs ImageStateCollector while the fragment's view lifecycle is at least CREATED.
 * repeatOnLifecycle cancels it when that view is destroyed and starts it again for each new view.
 */
package trimming

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import databinding.TrimmingBinding
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun ViewLifecycleCollector(
    tf: TrimmingFragment,
    binding: TrimmingBinding,
) = coroutineScope {
    tf.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch { ImageStateCollector(tf, binding) }
    }
}
