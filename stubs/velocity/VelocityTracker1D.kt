// Stand-in for Compose UI's one-axis velocity tracker as R8 left it (its samples and index open, private in the served
// VelocityTracker1D): a ring of the last positions with their times; the velocity runs from the oldest sample within
// 100 ms of the newest to the newest, in units per second, within the maximum.
package velocity

class DataPointAtTime(@JvmField val time: Long, @JvmField val dataPoint: Float)

class VelocityTracker1D {
    @JvmField
    val samples = arrayOfNulls<DataPointAtTime>(20)

    @JvmField
    var index = 0

    fun addDataPoint(timeMillis: Long, dataPoint: Float) {
        index = (index + 1) % samples.size
        samples[index] = DataPointAtTime(timeMillis, dataPoint)
    }

    fun calculateVelocity(maximumVelocity: Float): Float {
        val newest = samples[index] ?: return 0f
        var oldest = newest
        for (i in 1 until samples.size) {
            val sample = samples[(index - i + samples.size) % samples.size] ?: break
            if (newest.time - sample.time > 100) break
            oldest = sample
        }
        if (newest.time == oldest.time) return 0f
        // Two-point slope here; Compose's tracker fits all samples in the window, by least squares
        // or by its impulse strategy.
        val velocity = (newest.dataPoint - oldest.dataPoint) * 1000f / (newest.time - oldest.time)
        return velocity.coerceIn(-maximumVelocity, maximumVelocity)
    }
}
