// Stand-in for WorkManager's constraint tracker (internal in the served work-runtime): holds the tracked state.
package trackers

class ConstraintTracker(@Volatile @JvmField var currentState: Any?)
