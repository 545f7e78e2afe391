/*
 * Handles work whose spec requires a NOT_ROAMING network and matches no other network type.
 * isConstraintMet is true when the state is unknown or not roaming, so only a known roaming
 * network gives false. It shares constraintId 7 with the other network controllers. The companion
 * builds a log tag once when it is initialized.
 */
package work.constraint

import model.WorkSpec
import network.NetworkState
import trackers.NetworkTracker
import work.NetworkType
import work.WorkLogger

public class NetworkNotRoamingController(tracker: NetworkTracker) : ConstraintController<NetworkState>(tracker) {
    public override val constraintId: Int = 7

    public override fun isConstraintMet(value: NetworkState): Boolean {
        return if (!value.isKnown || !value.isRoaming) true else false
    }

    public override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        return if (workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING) true else false
    }

    public companion object {
        init {
            WorkLogger.tagWithPrefix("NetworkNotRoamingCtrlr")
        }
    }
}
