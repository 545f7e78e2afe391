/*
 * Runs one of many unrelated actions picked by an integer type code, casting the untyped target
 * and argument to the types that case expects. The fields are fixed at construction, and the
 * secondary constructor builds case 21 directly. A type code paired with objects of the wrong
 * types fails with ClassCastException only when run() executes, not when the task is built. Any
 * code other than 0 to 28 falls through to the continuation-resuming branch.
 */
package app.dispatch

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.ComponentActivity
import alertdialog.DialogParams
import android.app.job.JobParameters
import android.content.Context
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.X_2
import androidx.work.impl.WorkDatabase
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.mlkit_vision_face_bundled.a5_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.l_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyHandler
import components.DeferredProvider
import components.LazySetProvider
import concurrent.PriorityThreadFactory
import concurrent.ResultFuture
import app.confirmselect.ConfirmDialogClickListener
import app.confirmselect.NoOpClickListener
import constraints.ConstraintListener
import coroutine.ResumableContinuation
import crash.CrashController
import crash.CrashCore
import crashcommon.EventInfo
import crashcommon.SessionFileStore
import crashcommon.StringLimits
import crashworkers.CrashWorkers
import dbutil.QueryRunner
import delivery.DeliveryPriority
import dialogs.DialogBuilder
import kotlinx.coroutines.android.HandlerDispatcher
import handles.FutureHandle
import inject.AppBinding
import inject.DeferredHandler
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference
import jp.pelterio.photoprint2.data.webview.ReceivedData
import jp.pelterio.photoprint2.ui.order.OrderFragment
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import jp.pelterio.photoprint2.ui.webview.CommonWebViewFragment
import jp.pelterio.photoprint2.ui.webview.PhotoAppWebView
import metadata.ViewPhotoBinding
import metrics.ProcessState
import metrics.StartupMetric
import metrics.StartupMetricBuilder
import observers.ActivityLifecycleObserver
import perftransport.EventSender
import perftransport.PendingEvent
import reports.ReportQueue
import runnables.TypedRunnable
import sparse.SparseTarget
import com.google.android.gms.tasks.TaskCompletionSource
import trackers.ConstraintTracker
import transport.DeliveryRuntime
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.WorkLauncher
import workrunner.WorkTaskHolder
import workruntime.StartStopToken
import workruntime.WorkManagerHandle
import workruntime.WorkProcessor
import workutil.CancelWork
import jp.pelterio.photoprint2.R

/**
 * Each instance is one deferred call. The caller must pair the type code with a target and
 * argument of the types that branch casts to, and no check happens before run().
 */
class DispatchTask(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    /**
     * Builds case 21, so the crash core becomes the target and the throwable becomes the argument
     * to record as a non-fatal event.
     */
    constructor(core: CrashCore, error: Throwable) : this(21, core, error)

    /**
     * Exactly one branch runs per call and no branch chains into another. The early return in case
     * 20 ends run() at once.
     */
    override fun run() {
        when (type) {
            0 -> {
                val holder = target as PerfPrefsHolder
                val context = argument as Context?
                if (holder.preferences == null && context != null) {
                    holder.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }

            1 -> {
                AppStartTrace.z
                target as AppStartTrace
                // The built metric is cast to StartupMetric and passed together with the
                // FOREGROUND_BACKGROUND process state.
                val metric = (argument as StartupMetricBuilder).build() as StartupMetric
                target.e.c(metric, ProcessState.FOREGROUND_BACKGROUND)
            }

            2 -> {
                target as EventSender
                argument as PendingEvent
                // The pending event already carries its metric and process state, so the sender
                // gets the pair exactly as it was captured.
                target.send(argument.metric, argument.state)
            }

            3 -> {
                target as ConstraintLayout
                // The view is made fully transparent before it is detached from the layout passed
                // as argument.
                target.setAlpha(0f)
                argument as ConstraintLayout
                argument.removeView(target)
            }

            4 -> {
                target as OrderFragment
                // Cases 4 and 12 do the same thing for different fragments: the argument string
                // goes to PageScripts.setCartToken on the fragment's web view. The fragment's
                // binding must exist when this runs.
                val webView = target.binding.orderWebView as PhotoAppWebView
                app.webview.PageScripts.setCartToken(webView, argument as String)
            }

            5 -> {
                target as BeldeVioFragment
                val dialog = target.paperSizeChangeDialog
                // The dialog is built once and cached on the fragment. Later runs only re-show it
                // when hidden, so repeated triggers never stack a second dialog.
                if (dialog != null) {
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                } else {
                    val builder = DialogBuilder(target.requireContext())
                    val params = builder.params as DialogParams
                    // The new dialog cannot be dismissed by cancelling. The OK button's listener
                    // receives the fragment and the selected paper size from the argument.
                    params.cancelable = false
                    params.title =
                        params.context.getText(R.string.paper_size_change_title)
                    builder.setMessage(R.string.paper_size_change_message)
                    builder.setPositiveButton(R.string.dialog_ok, ConfirmDialogClickListener(target, argument as ReceivedData.PaperSizeSelected, 2))
                    builder.setCancelListener(NoOpClickListener(4))
                    target.paperSizeChangeDialog = builder.create()
                    // The dialog is read back through the field that was assigned on the line
                    // above.
                    target.paperSizeChangeDialog!!.show()
                }
            }

            6 -> {
                target as WorkProcessor
                argument as WorkGenerationalId
                // The listeners are walked under the processor's lock, so the list cannot change
                // mid-loop. Each listener gets the work id with false as its flag.
                synchronized(target.lock) {
                    for (listener in target.listeners) {
                        listener.onExecuted(argument, false)
                    }
                }
            }

            7 -> {
                target as DeferredProvider
                argument as AppBinding
                // EMPTY marks a delegate that has not been provided. A second call throws here,
                // before any state changes.
                if (target.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: DeferredHandler?
                synchronized(target) {
                    handler = target.handler
                    target.handler = null
                    target.delegate = argument
                }
                handler!!.handle(argument)
            }

            8 -> {
                target as LazySetProvider
                argument as AppBinding
                synchronized(target) {
                    // While values is null, bindings wait unresolved in pending. Once values
                    // exists, each binding is resolved at once with get() and its result is added.
                    if (target.values == null) {
                        target.pending.add(argument)
                    } else {
                        target.values!!.add(argument.get())
                    }
                }
            }

            9 -> {
                target as WorkTaskHolder
                argument as StartStopToken
                (target.stopper as WorkLauncher).stopWork(argument, 3)
            }

            10 -> {
                target as PriorityThreadFactory
                // Priority and StrictMode policy are applied to the current thread before the
                // wrapped runnable runs. They stay in effect on that thread after it returns.
                Process.setThreadPriority(target.priority)
                val policy = target.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                argument as Runnable
                argument.run()
            }

            11 -> {
                target as Callable<*>
                argument as FutureHandle
                val future = argument.payload as ResultFuture
                // Any Exception from call() is stored in the future instead of propagating. Errors
                // are not caught and escape run().
                try {
                    future.set(target.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }

            12 -> {
                target as CommonWebViewFragment
                val webView = target.binding.commonWebView as PhotoAppWebView
                app.webview.PageScripts.setCartToken(webView, argument as String)
            }

            13 -> {
                target as Runnable
                argument as X_2
                // Cases 13 and 26 are the same with target and argument swapped. The runnable
                // runs, and a() on the X_2 is called in finally even if the runnable throws.
                try {
                    target.run()
                } finally {
                    argument.a()
                }
            }

            14 -> {
                target as ComponentActivity
                argument as OnBackPressedDispatcher
                // The observer is attached to the activity's lifecycle together with the
                // back-press dispatcher, so it follows that activity's lifecycle events.
                target.lifecycle.addObserver(ActivityLifecycleObserver(1, argument, target))
            }

            15 -> {
                argument as TaskCompletionSource<Any?>
                FirebaseMessaging.k
                target as FirebaseMessaging
                try {
                    // The task source completes with either the result or the caught exception,
                    // the same pattern as case 11.
                    argument.setResult(target.a())
                } catch (e: Exception) {
                    argument.setException(e)
                }
            }

            16 -> {
                argument as TaskCompletionSource<Any?>
                target as l_2
                try {
                    argument.setResult(target.a())
                } catch (e: Exception) {
                    argument.setException(e)
                }
            }

            17 -> {
                ModuleReadyHandler.a(target as ModuleReadyHandler, argument as ModuleInterface)
            }

            18 -> {
                target as List<ConstraintListener>
                for (listener in target) {
                    // The tracker's current state is read again for each listener, so a change
                    // during the loop could reach later listeners with a different value.
                    listener.onConstraintChanged((argument as ConstraintTracker).currentState)
                }
            }

            19 -> {
                target as CrashController
                argument as String
                // Marks the named session with false as the flag.
                target.markSession(argument, false)
            }

            20 -> {
                target as CrashCore
                argument as String
                val metadata = target.controller.userMetadata
                // The id passes through StringLimits.truncate with a limit of 1024 before it is
                // compared, so the stored value and the compared value are the limited form.
                val userId = StringLimits.truncate(1024, argument)
                val userIdRef = metadata.userIdRef as AtomicMarkableReference<Any?>
                // The compare and the set run under the reference's monitor. An unchanged id
                // returns early and skips the disk write. A changed id is stored with its mark set
                // to true.
                synchronized(userIdRef) {
                    val current = (metadata.userIdRef as AtomicMarkableReference<Any?>).reference as String?
                    if (userId == current) {
                        return
                    }
                    (metadata.userIdRef as AtomicMarkableReference<Any?>).set(userId, true)
                }
                (metadata.workers as CrashWorkers).diskWrite.submit(TypedRunnable(26, metadata))
            }

            21 -> {
                val controller = (target as CrashCore).controller
                // The thread and time are taken first, so the event reflects the reporting thread
                // and the moment of the report.
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val crashHandler = controller.crashHandler
                // Recording is skipped while the crash handler is handling an exception. With no
                // handler, the event is always recorded.
                if (crashHandler == null || !crashHandler.handlingException.get()) {
                    // Integer division drops the milliseconds, for example 12,345 ms becomes 12 s.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.currentSessionId()
                    // With no open session the event is dropped after a warning, not queued.
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.", null
                        )
                    } else {
                        // The event gets the session id, the time in seconds and an empty map.
                        val eventInfo = EventInfo(sessionId, timestampSeconds, Collections.EMPTY_MAP)
                        val recorder = controller.recorder
                        val message = "Persisting non-fatal event for session ".plus(sessionId)
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        // Persisted with the type string "error" and false as the last flag.
                        recorder.persistEvent(argument as Throwable, thread, "error", eventInfo, false)
                    }
                }
            }

            22 -> {
                target as SparseTarget
                argument as LongSparseArray<*>
                a5_2.a(target, argument)
            }

            23 -> {
                target as ViewPhotoBinding
                argument as List<*>
                (target.fileStore as SessionFileStore).writeEntries(target.sessionId as String, argument)
            }

            24 -> {
                argument as UUID
                // WorkManager cancellation here takes the id in its string form.
                val id = argument.toString()
                CancelWork.cancel(target as WorkManagerHandle, id)
            }

            25 -> {
                target as WorkDatabase
                // The target is the database and the argument is the WorkManager handle, the
                // reverse of case 24's handle as target.
                val queries = target.g()
                val statement = androidx.room.RoomSQLiteQuery.acquire(
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id " +
                            "IN (SELECT work_spec_id FROM worktag WHERE tag=?)",
                    1
                )
                // Binds the tag to the single placeholder, so only work specs carrying this tag
                // and outside the listed states match.
                statement.bindString(1, "UPLOAD_WORKER_TAG")
                val database = queries.database
                // Room refuses this blocking query inside a suspending transaction.
                database.assertNotSuspendingTransaction()
                val rawQuery = QueryRunner.query(database, statement, false)
                val arrayList: ArrayList<String>
                try {
                    // The cursor's count sizes the list up front.
                    arrayList = ArrayList(rawQuery.count)
                    while (rawQuery.moveToNext()) {
                        arrayList.add(rawQuery.getString(0))
                    }
                } finally {
                    // All ids are copied out and the cursor and statement are released before any
                    // cancellation starts, so no cancel runs while the cursor is open.
                    rawQuery.close()
                    statement.release()
                }
                for (str in arrayList) {
                    CancelWork.cancel(argument as WorkManagerHandle, str)
                }
            }

            26 -> {
                argument as Runnable
                target as X_2
                try {
                    argument.run()
                } finally {
                    target.a()
                }
            }

            27 -> {
                JobInfoSchedulerService.d
                target as JobInfoSchedulerService
                // Tells JobScheduler the job is done, and false asks it not to reschedule.
                target.jobFinished(argument as JobParameters, false)
            }

            28 -> {
                target as ReportQueue
                try {
                    val transport = target.transport
                    // The upload runs with a context derived at HIGHEST priority, and the second
                    // argument to upload is 1.
                    val context = transport.context.withPriority(DeliveryPriority.HIGHEST)
                    DeliveryRuntime.getInstance().uploader.upload(context, 1)
                } catch (e: Exception) {
                    // Upload failures are ignored; the latch is released either way.
                }
                (argument as CountDownLatch).countDown()
            }

            else -> {
                (target as ResumableContinuation).resumeUndispatched(argument as HandlerDispatcher, Unit)
            }
        }
    }
}
