// Navigation's options (served androidx.navigation NavOptions, under the name DispatchLambda uses) and stand-ins for
// the navigation internals R8 merged into DispatchLambda (their members are internal in the served library): a
// graph of destinations with default arguments, back-stack entries, a navigator, the controller's graph and current
// destination, and the navOptions { } builders.
package navigation

import android.os.Bundle

typealias NavigationOptions = androidx.navigation.NavOptions

class DestinationInfo(@JvmField val id: Int)

open class Destination(@JvmField val info: DestinationInfo) {
    var parent: DestinationGraph? = null

    @JvmField
    val defaultArguments = Bundle()

    /** The destination's default arguments, overridden by args. */
    fun addDefaultArguments(args: Bundle?): Bundle = Bundle(defaultArguments).apply { if (args != null) putAll(args) }
}

class DestinationGraph(info: DestinationInfo, @JvmField val startDestination: Destination?) : Destination(info) {
    init {
        // Only the start destination is given this graph as parent; Navigation's NavGraph sets the
        // parent of every destination added to it.
        startDestination?.parent = this
    }
}

class SavedArguments(private val arguments: Bundle?) {
    fun toBundle(): Bundle = if (arguments == null) Bundle() else Bundle(arguments)
}

class BackStackEntry(@JvmField val destination: Destination?, @JvmField val savedState: SavedArguments)

class NavigatorState {
    fun createEntry(destination: Destination, arguments: Bundle?) = BackStackEntry(destination, SavedArguments(arguments))
}

/** Moves to a destination; gives the destination it moved to, or null when it did not move. */
abstract class DestinationNavigator {
    private val state = NavigatorState()

    fun state() = state

    abstract fun navigate(destination: Destination, arguments: Bundle?, options: NavigationOptions?): Destination?
}

class NavigationController(private val graph: DestinationGraph) {
    /**
     * Never changes here, whereas NavController's current destination follows its back stack.
     */
    private var current: Destination? = graph.startDestination

    fun graph(): Destination = graph

    fun currentDestination(): Destination? = current
}

class NavigationHost(@JvmField val controller: NavigationController)

class AnimationBuilder {
    @JvmField
    var enterAnim = -1

    @JvmField
    var exitAnim = -1
}

class PopUpToBuilder {
    @JvmField
    var inclusive = false
}

class AnimOptions {
    @JvmField
    var enterAnim = -1

    @JvmField
    var exitAnim = -1

    @JvmField
    var popEnterAnim = -1

    @JvmField
    var popExitAnim = -1
}

class NavigationOptionsBuilder {
    @JvmField
    val optionsBuilder = AnimOptions()

    @JvmField
    var popUpToId = -1

    @JvmField
    var popUpToInclusive = false
}
