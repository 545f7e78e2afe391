/*
 * The constructor chosen sets both kind and constraintId. Kinds 0, 1 and 4 come from a
 * BooleanStateTracker, with constraint ids 6, 5 and 9. The NetworkTracker constructor takes kind
 * from its caller and always uses id 7. isConstraintMet and matchesConstraint each branch on kind
 * with the same grouping. The tracker is cast to Tracker<Any>, so every value is cast back to
 * Boolean or NetworkState inside those branches.
 */
package work.constraint

import android.os.Build
import model.WorkSpec
import network.NetworkState
import trackers.BooleanStateTracker
import trackers.NetworkTracker
import trackers.Tracker
import work.NetworkType

// One class serves several constraints; kind selects which one is checked.
// The Byte and Char parameters only pick the constructor.
@Suppress("UNCHECKED_CAST")
public class MultiConstraintController : ConstraintController<Any> {
    public val kind: Int
    public override val constraintId: Int

    public constructor(tracker: BooleanStateTracker) : super(tracker as Tracker<Any>) {
        this.kind = 0
        this.constraintId = 6
    }

    public constructor(tracker: BooleanStateTracker, marker: Byte) : super(tracker as Tracker<Any>) {
        this.kind = 1
        this.constraintId = 5
    }

    public constructor(tracker: BooleanStateTracker, marker: Char) : super(tracker as Tracker<Any>) {
        this.kind = 4
        this.constraintId = 9
    }

    /**
     * A kind outside 0 to 3 falls to the else branches, which read the value as Boolean and check
     * requiresStorageNotLow; with a NetworkTracker the Boolean cast would fail.
     */
    public constructor(tracker: NetworkTracker, kind: Int) : super(tracker as Tracker<Any>) {
        this.kind = kind
        this.constraintId = 7
    }

    public override fun isConstraintMet(value: Any): Boolean {
        when (this.kind) {
            0, 1 -> {
                // Kinds 0 and 1 negate the tracker's Boolean; a reading of true gives false, and
                // false gives true.
                return !(value as Boolean)
            }
            2 -> {
                // Kind 2 is true when the network is unknown or disconnected, so a known,
                // connected state gives false.
                return if (!(value as NetworkState).isKnown || !value.isConnected) true else false
            }
            3 -> {
                // Kind 3 is true for an unknown network or an unmetered one; a known, metered
                // state gives false.
                return !(value as NetworkState).isKnown || value.isNotMetered
            }
            else -> {
                return !(value as Boolean)
            }
        }
    }

    public override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        when (this.kind) {
            0 -> {
                return workSpec.constraints.requiresCharging
            }
            1 -> {
                return workSpec.constraints.requiresDeviceIdle
            }
            2 -> {
                return if (workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED) true else false
            }
            3 -> {
                val networkType = workSpec.constraints.requiredNetworkType
                // TEMPORARILY_UNMETERED matches only from API level 30; on older devices a spec
                // asking for it does not match kind 3.
                return if (networkType == NetworkType.UNMETERED || Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED) true else false
            }
            else -> {
                return workSpec.constraints.requiresStorageNotLow
            }
        }
    }
}
