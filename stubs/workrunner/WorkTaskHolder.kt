// Stand-in for WorkManager's work-timer callback (internal in the served work-runtime): the launcher it stops a
// work through.
package workrunner

import androidx.work.impl.WorkLauncher

class WorkTaskHolder(@JvmField val stopper: WorkLauncher)
