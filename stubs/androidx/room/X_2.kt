// Stand-in under the R8 name of Room's transaction executor (androidx.room, internal in the served room-runtime):
// runs its tasks one after another on the given executor; a() schedules the next one.
package androidx.room

import java.util.ArrayDeque
import java.util.concurrent.Executor

class X_2(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.offer(Runnable {
            try {
                command.run()
            } finally {
                a()
            }
        })
        if (active == null) a()
    }

    @Synchronized
    fun a() {
        active = tasks.poll()
        active?.let(executor::execute)
    }
}
