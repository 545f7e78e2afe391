// Stand-in for the R8-merged dispose steps of Compose's effects (served Compose keeps them as private lambdas): each
// kind undoes what its effect added.
package effects

import androidx.compose.runtime.DisposableEffectResult
import interaction.Interaction
import interaction.InteractionLink
import interaction.InteractionNode
import interaction.InteractionRecord
import interaction.InteractionTracker
import saveable.SaveableStateRegistry

class DisposeAction(private val kind: Int, private val owner: Any, private val item: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            2 -> (owner as SaveableStateRegistry).registeredKeys.remove(item)
            3 -> {
                val tracker = owner as InteractionTracker
                tracker.interactions.remove(item as Interaction)
                tracker.inProgress.value = tracker.interactions.isNotEmpty()
            }
            4 -> (owner as InteractionNode).childNodes.remove(item as InteractionNode)
            5 -> (item as InteractionLink).detach()
            else -> (owner as InteractionNode).records.remove(item as InteractionRecord)
        }
    }
}
