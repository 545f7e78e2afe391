// Stand-ins for Compose foundation's interaction internals (internal in the served library): interactions a tracker
// has in progress, the nodes that pass them on to their children and records, and the effects that add and
// remove them.
package interaction

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

open class Interaction

class InteractionRecord(@JvmField val interaction: Interaction)

class InteractionLink(@JvmField val node: InteractionNode) {
    fun detach() {
        node.childNodes.clear()
    }
}

class InteractionNode {
    @JvmField
    val childNodes: MutableList<InteractionNode> = ArrayList()

    @JvmField
    val records: MutableList<InteractionRecord> = ArrayList()

    /** Hands each record on to the child nodes. */
    fun collect() {
        for (child in childNodes) child.records.addAll(records)
    }
}

class InteractionTracker {
    @JvmField
    val interactions = InteractionList()

    @JvmField
    val inProgress: MutableState<Boolean> = mutableStateOf(false)

    class InteractionList : ArrayList<Interaction>() {
        fun append(interaction: Interaction) = add(interaction)
    }
}

/** The compiled suspend block that collects a node's interactions. */
class CollectInteractionsBlock(private val node: InteractionNode, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        node.collect()
        return Unit
    }
}

class EmptyDisposeResult : DisposableEffectResult {
    override fun dispose() {}
}
