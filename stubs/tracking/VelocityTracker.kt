// Stand-in for Compose UI's two-axis VelocityTracker as R8 left it (its per-axis trackers and last position open,
// internal in the served library).
package tracking

import velocity.VelocityTracker1D

class VelocityTracker {
    @JvmField
    val xTracker = VelocityTracker1D()

    @JvmField
    val yTracker = VelocityTracker1D()

    /** The last position added, x and y packed as valueutil.FloatPairs does. */
    @JvmField
    var lastPosition = 0L
}
