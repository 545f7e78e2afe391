// Stand-in for an R8-merged runnable of Firebase Crashlytics (not served): kind 26 writes the user metadata it
// holds, which the stand-ins keep in memory, so it has nothing to write.
package runnables

class TypedRunnable(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {}
}
