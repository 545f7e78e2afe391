// Stand-in for Google's datatransport job service (com.google.android.datatransport:transport-runtime, not served):
// a JobService with no uploads to run, so each job it is given finishes at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
    /**
     * Ends jobs at once; the library's returns true, uploading first.
     */
    override fun onStartJob(params: JobParameters): Boolean = false

    override fun onStopJob(params: JobParameters): Boolean = false

    companion object {
        /** The job extra that names the backend whose events a job uploads. */
        @JvmField
        val d = "backendName"
    }
}
