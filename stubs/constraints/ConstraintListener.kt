// Stand-in for WorkManager's constraint listener (internal in the served work-runtime): told each new state.
package constraints

fun interface ConstraintListener {
    fun onConstraintChanged(state: Any?)
}
