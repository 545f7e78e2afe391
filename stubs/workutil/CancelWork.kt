// WorkManager's cancel-by-id step (served work-runtime): cancels the work whose id is given as a string.
package workutil

import androidx.work.WorkManager
import java.util.UUID

object CancelWork {
    @JvmStatic
    fun cancel(workManager: WorkManager, id: String) {
        workManager.cancelWorkById(UUID.fromString(id))
    }
}
