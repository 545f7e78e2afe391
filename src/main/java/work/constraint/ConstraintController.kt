/*
 * Bridges a shared Tracker to work constraints. track turns tracker updates into a Flow of whether
 * the constraint is met. Each collector registers a listener under the tracker's lock, the first
 * listener reads the initial state and starts tracking, and closing the flow removes the listener
 * and stops tracking once none remain. matchesWorkSpec combines the subclass's matchesConstraint
 * with a fresh readState. Subclasses supply constraintId, isConstraintMet and matchesConstraint.
 */
package work.constraint

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import model.WorkSpec
import trackers.Tracker
import trackers.TrackerTags
import work.WorkConstraints
import work.WorkLogger

abstract class ConstraintController<T>(public val tracker: Tracker<T>) : ConstraintChecker {
    public final override fun track(constraints: WorkConstraints): Flow<Boolean> = callbackFlow {
        val listener = object : TrackerListener<T> {
            override fun onConstraintChanged(state: T) {
                // trySend never suspends, so an update arriving while the channel buffer is full
                // is dropped instead of blocking whoever reports the change.
                channel.trySend(isConstraintMet(state))
            }
        }
        synchronized(this@ConstraintController.tracker.lock) {
            if (this@ConstraintController.tracker.listeners.add(listener)) {
                // The first listener reads the initial state and starts the tracker.
                if (this@ConstraintController.tracker.listeners.size == 1) {
                    this@ConstraintController.tracker.state = this@ConstraintController.tracker.readState()
                    WorkLogger.get().debug(TrackerTags.TAG, this@ConstraintController.tracker.javaClass.simpleName + ": initial state = " + this@ConstraintController.tracker.state)
                    this@ConstraintController.tracker.startTracking()
                }
                // Each new collector receives the current state at once, even when it is not the
                // first, so it never waits for a change to see a first value.
                listener.onConstraintChanged(this@ConstraintController.tracker.state)
            }
        }
        awaitClose {
            synchronized(this@ConstraintController.tracker.lock) {
                // Tracking stops only when this listener was registered and its removal empties
                // the set; other collectors keep the tracker running.
                if (this@ConstraintController.tracker.listeners.remove(listener) && this@ConstraintController.tracker.listeners.isEmpty()) {
                    this@ConstraintController.tracker.stopTracking()
                }
            }
        }
    }

    public final override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        // Reads the state directly from the tracker rather than using the cached tracker.state, so
        // it works even when no flow is collecting.
        return (matchesConstraint(workSpec) && isConstraintMet(tracker.readState()))
    }

    public abstract val constraintId: Int

    public abstract fun isConstraintMet(value: T): Boolean

}
