// Compose UI's VelocityTracker.addPointerInputChange under its R8 name, on the stand-in tracker (tracking/): adds the
// change's position, moved by offset (x and y packed), at its time to both axes.
package com.google.android.gms.internal.mlkit_vision_face_bundled

import pointer.PointerInputChange
import tracking.VelocityTracker
import units.VelocityValues
import valueutil.FloatPairs

object R6_2 {
    @JvmStatic
    fun a(tracker: VelocityTracker, change: PointerInputChange, offset: Long) {
        val x = change.position.x + VelocityValues.x(offset)
        val y = change.position.y + VelocityValues.y(offset)
        tracker.xTracker.addDataPoint(change.uptimeMillis, x)
        tracker.yTracker.addDataPoint(change.uptimeMillis, y)
        tracker.lastPosition = FloatPairs.pack(x, y)
    }
}
