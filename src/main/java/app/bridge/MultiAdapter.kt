/*
 * Bundles many unrelated callback and adapter roles into one class: each constructor fixes a
 * numeric type code and stores in value the object that role works on. Most methods cast value to
 * the type they need, so an instance only works for the methods that match what it was built with,
 * and calling another role's method fails with a ClassCastException. Only handleView and toString
 * branch on type; the other methods assume value already holds the right object. Apart from type
 * and value the instance keeps no state, and handleUncaughtException and releaseToPool take locks
 * to serialize access to the objects they touch.
 */
package app.bridge

import accessibility.ViewCommand
import actionmenu.OverflowPresenter
import analytics.AnalyticsLogger
import analytics.AnalyticsRuntime
import analytics.MainThreadExecutor
import analytics.SourceRecord
import app.confirmselect.ConfirmSelectPhotoViewModel
import app.confirmselect.PhotoQuantityListener
import app.confirmselect.PictureItemState
import app.confirmselect.QuantityChangeListener
import app.confirmselect.UpdatePictureQuantityCoroutine
import app.data.db.IndexedWrapper
import app.data.db.PageAccessibilityProvider
import bindings.PhotoItemBinding
import callbacks.ResultCallbackWrapper
import com.google.android.gms.internal.mlkit_vision_face_bundled.D_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.u7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.v7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.x7_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.perf.metrics.Trace
import concurrency.TaskRunners
import config.SettingsProvider
import connection.ConnectionPoolImpl
import crash.CrashController
import crash.CrashHandlingTask
import crash.CrashUtils
import delegate.WindowDelegate
import handlers.TaggedCallback
import imaging.ImageUpdater
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import listeners.TaskListenerBridge
import androidx.appcompat.view.menu.MenuBuilder
import menus.MenuCallback
import menus.MenuModel
import menus.MenuPresenterListener
import metrics.CounterValue
import network.JsonGuard
import network.NetworkCall
import network.ResponseAdapter
import network.SelectPhotoCallbacks
import okhttp3.ResponseBody
import perfproto.PerfSessionProto
import perfproto.TraceMetric
import perfproto.TraceMetricProtoBuilder
import pooling.PooledRequest
import remote.BinderCall
import android.os.Parcelable
import service.ServiceProxy
import sessions.PerfSessionRecord
import tasks.CompletionListener
import tasks.MainExecutors
import tasks.PendingTask
import tasks.ResultListener
import tasks.TaskImpl
import tasks.TaskSource
import textsupport.TextViewHelper
import typeface.CompleteEvent
import typeface.Converter
import typeface.ConverterFactory
import typeface.HeaderBuilder
import typeface.SessionSource
import typeface.UriFetcherSource
import viewsupport.MenuHook
import worker.SerialWorker
import wrappers.PackageWrappers
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

class MultiAdapter(val type : Int, var value : Any?) : BinderCall, SessionSource, UriFetcherSource, CompletionListener,
    ResponseAdapter, JsonGuard, PhotoQuantityListener, ViewCommand, MenuPresenterListener, MenuCallback {
    /**
     * Type 16 keeps the record's payload as value.
     */
    constructor(record: SourceRecord) :
            this(16, record.payload)

    constructor(context: Context) :
            this(23, null) {
        // Both required properties are always set here, so the error branch never runs.
        val flags: Byte = (1 or 2).toByte()
        if (flags.toInt() == 3) {
            val settings = u7_2()
            // Value replaces the null passed to the primary constructor with an IndexedWrapper
            // built from the context.
            value = IndexedWrapper(25, x7_2(context, ImageUpdater(context), v7_2(context, settings, 0)))
        } else {
            val builder = StringBuilder()
            if ((flags.toInt() and 1) == 0) {
                builder.append(" enableFirelog")
            }
            if ((flags.toInt() and 2) == 0) {
                builder.append(" firelogEventType")
            }
            throw IllegalStateException("Missing required properties:" + builder.toString())
        }
    }

    constructor(name: String) :
            this(25, name)

    constructor(translators: List<*>) :
            this(18, translators)

    /**
     * The headers are copied into a new HashMap before wrapping, so later changes to
     * builder.headers do not show through value.
     */
    constructor(builder: HeaderBuilder) :
            this(19, Collections.unmodifiableMap(HashMap<Any?, Any?>(builder.headers)))

    /**
     * Value is chosen by type: 6 gives an AtomicInteger at 0, 7 an empty deque (the pool
     * releaseToPool fills), 22 a fresh TaskImpl, 29 leaves it null, and any other code gets a
     * connection pool on the default runners.
     */
    constructor(type: Int) :
            this(type, null) {
        when (type) {
            6 -> value = AtomicInteger(0)
            7 -> value = ArrayDeque<Any>(0)
            22 -> value = TaskImpl()
            29 -> {
            }
            else -> value = ConnectionPoolImpl(TaskRunners.DEFAULT)
        }
    }

    constructor(view: TextView) :
            this(14, TextViewHelper(view))

    companion object {
        // Wraps the CollectionInfo as type 2; the false argument is obtain's hierarchical flag, so
        // the collection is reported as flat.
        @JvmStatic
        fun createCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): MultiAdapter {
            return MultiAdapter(2, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode))
        }
    }

    override fun responseType(): java.lang.reflect.Type? {
        // A null value comes back as null; any value that is not a Type throws ClassCastException.
        return value as java.lang.reflect.Type?
    }

    /**
     * Type 13 pages a ViewPager2 back by one; every other type treats value as a
     * SwipeDismissBehavior and dismisses the view in place.
     */
    override fun handleView(view: View): Boolean {
        when (type) {
            13 -> {
                // Target is one page before the passed pager's current page, e.g. 3 → 2; the index
                // comes from the view argument, not from vp2, and on page 0 it is -1.
                val currentItem: Int = (view as ViewPager2).getCurrentItem() - 1
                val vp2: ViewPager2 = (value as PageAccessibilityProvider).viewPager as ViewPager2

                // The page change with smooth scroll is only requested when vp2.isUserInputEnabled holds. The
                // action reports handled either way.
                if (vp2.isUserInputEnabled) {
                    vp2.setCurrentItem(currentItem, true)
                }
                return true
            }
            else -> {
            }
        }

        // Only reached for types other than 13.
        val behavior: SwipeDismissBehavior<View> = (value as SwipeDismissBehavior<View>)
        val z: Boolean = behavior.canSwipeDismissView(view)

        if (z) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            val layoutCheck : Boolean = view.layoutDirection == 1

            val swipeDir = behavior.g

            // The view leaves to the left when it swipes start-to-end in RTL or end-to-start in
            // LTR, since both move it leftward on screen. Example: width 300, RTL, START_TO_END
            // gives an offset of -300.
            val shouldHideLeft = (swipeDir == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && layoutCheck) ||
                    (swipeDir == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !layoutCheck)

            val offset = if (shouldHideLeft) {
                -view.width
            } else {
                view.width
            }

            // Shifting by a full width and zeroing alpha leaves the view out of its slot and
            // invisible at once, with no animation; z reports whether this happened.
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
        }
        return z
    }


    override fun onMenuChanged(menu: MenuModel?, z: Boolean) {
        (value as WindowDelegate).closeMenu(menu)
    }

    override fun newSession(factory: ConverterFactory): Converter? {
        return CompleteEvent(this)
    }

    override fun mapValue(o: Any?): Any? {
        // A null result from the delegate becomes Optional.empty() rather than null.
        return Optional.ofNullable((value as JsonGuard).mapValue(o as ResponseBody?))
    }

    override fun onMenuItemAction(menu: MenuModel?, item: MenuItem?): Boolean {
        val toolbarHelper: Toolbar = value as Toolbar

        return false
    }

    /**
     * Converts the Trace held in value into a TraceMetric: name, start time, duration, counters,
     * nested traces, attributes and sessions. Each nested Trace is converted recursively through a
     * temporary type-5 instance, so the recursion depth follows the nesting depth.
     */
    fun toProto(): TraceMetric {
        val builder: TraceMetricProtoBuilder = TraceMetric.newBuilder()
        builder.setName((value as Trace).g)
        builder.setClientStartTimeUs((value as Trace).n.d)
        val trace1: Trace = value as Trace
        builder.setDurationUs(trace1.n.c(trace1.o))
        for (counter in (value as Trace).h.values as Collection<CounterValue>) {
            // Each counter contributes its name and the count read at this moment.
            builder.putCounters(counter.name, counter.count.get())
        }
        val traces = (value as Trace).k
        if (!traces.isEmpty()) {
            for (trace in traces as ArrayList<Trace>) {
                builder.addSubtraces(MultiAdapter(5, trace).toProto())
            }
        }
        val attributes: Map<String, String> = (value as Trace).getAttributes()
        // copyOnWrite gives the builder its own message instance before the attribute map is
        // changed directly; without it the change could reach a message that was already built.
        builder.copyOnWrite()
        TraceMetric.mutableCustomAttributes(builder.instance as TraceMetric).putAll(attributes)
        val trace2: Trace = value as Trace
        // The session list is copied under its own lock and null entries are dropped, so
        // concurrent changes to the list cannot disturb the iteration.
        val sessions: List<PerfSessionRecord> = synchronized(trace2.j) {
            val arrayList: ArrayList<PerfSessionRecord> = ArrayList<PerfSessionRecord>()
            for (session in trace2.j as List<PerfSessionRecord?>) {
                if (session != null) {
                    arrayList.add(session)
                }
            }
            java.util.Collections.unmodifiableList(arrayList)
        }
        val sessionProtos: Array<PerfSessionProto>? = PerfSessionRecord.buildProtos(sessions)
        // When buildProtos returns null, no sessions are added.
        if (sessionProtos != null) {
            val asList: List<PerfSessionProto> = java.util.Arrays.asList(*sessionProtos)
            builder.copyOnWrite()
            TraceMetric.addAllPerfSessions(builder.instance as TraceMetric, asList)
        }
        return builder.build() as TraceMetric
    }

    override fun wrapSubscriber(subscriber: NetworkCall): Any {
        // The call is enqueued at once, and the same callbacks object is both handed to the call
        // and returned.
        val selectPhotoCallbacks = SelectPhotoCallbacks(subscriber)
        subscriber.enqueue(TaggedCallback(14, selectPhotoCallbacks))
        return selectPhotoCallbacks
    }

    override fun bindPhoto(binding: PhotoItemBinding, pictureItem: PictureItemState) {
        // New quantity is one less than the current one and never below 0: 3 → 2, 1 → 0, 0 → 0.
        val quantity = Math.max(
            0,
            pictureItem.picture.quantity - 1
        )
        val viewModel: ConfirmSelectPhotoViewModel = (value as ConfirmSelectPhotoFragment).viewModel
        val pictureId: String = pictureItem.picture.pictureId
        viewModel.launchSafely(
            UpdatePictureQuantityCoroutine(
                viewModel, pictureId,
                quantity,
            )
        )
    }

    /** Plus: the row's increase, as the confirm screen's QuantityChangeListener makes it. */
    override fun onIncreaseQuantity(binding: PhotoItemBinding, item: PictureItemState) =
        QuantityChangeListener(value as ConfirmSelectPhotoFragment).onIncreaseQuantity(binding, item)

    override fun createFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(value as android.content.ContentResolver?, uri, 0)
    }

    /**
     * Value must be the TaskImpl made for type 22; the bridge is called on the main-thread
     * executor once that task completes.
     */
    fun requestSettings(listener: ResultListener) {
        val bridge = TaskListenerBridge(this, listener)
        val executor: MainThreadExecutor = MainExecutors.MAIN_THREAD
        (value as TaskImpl).addOnCompleteListener(
            executor,
            bridge
        )
    }

    /**
     * All handling holds the controller's lock, so a second crashing thread waits until the first
     * one finishes, including its wait for the result.
     */
    fun handleUncaughtException(settingsProvider: SettingsProvider, thread: Thread, th: Throwable?) {
        val controller : CrashController = value as CrashController
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + th + "\" from thread " + thread.name
            // Level 3 is Log.DEBUG, so the message is only written when debug logging is enabled
            // for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            D_2.a()
            // The timestamp is taken before queuing, so it marks when the exception was handled,
            // not when the task runs.
            val currentTimeMillis = System.currentTimeMillis()
            val worker: SerialWorker = controller.workers.common
            val task = CrashHandlingTask(
                controller,
                currentTimeMillis,
                th,
                thread,
                settingsProvider
            )
            // Chain the handling onto the worker's queue so it runs after pending work.
            val pending: PendingTask = synchronized(worker.lock) {
                // Reading and replacing tail under worker.lock keeps tasks in submission order;
                // two callers racing without the lock could both chain onto the same tail.
                val next: PendingTask = worker.tail.continueWith(worker.executor, ResultCallbackWrapper(29, task))
                worker.tail = next
                next
            }
            try {
                // Blocks this thread until the task finishes or awaitResult gives up; a timeout
                // and any other Exception are only logged, so neither escapes the method.
                CrashUtils.awaitResult(pending)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Hooks are told to prepare only when the toolbar has no overflow presenter or its overflow is
     * hidden; the MenuBuilder.Callback read from the toolbar, when set, hears the mode change in
     * both cases.
     */
    override fun dismissPopups(menu: MenuModel) {
        val toolbar: Toolbar = value as Toolbar
        val presenter: OverflowPresenter? = toolbar.d.w
        if (presenter == null || !presenter.isOverflowShowing()) {
            for (hook in toolbar.J.b as CopyOnWriteArrayList<MenuHook>) {
                hook.onPrepare(menu)
            }
        }
        val callback: MenuBuilder.Callback? = toolbar.R
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    /**
     * Locked on this because ArrayDeque is not thread-safe; key and data are cleared first so a
     * pooled item holds no references until it is reused.
     */
    @Synchronized
    fun releaseToPool(item: PooledRequest) {
        item.key = null
        item.data = null
        (value as ArrayDeque<PooledRequest>).offer(item)
    }


    fun isPlayStoreCompatible(): Boolean {
        val versionCode: Int
        val runtime: AnalyticsRuntime = value as AnalyticsRuntime

        try {
            // A null PackageManager and any exception from the lookup both log an error and give
            // false.
            val remoteContext = PackageWrappers.packageManager(runtime.context)

            if (remoteContext == null) {
                val logger: AnalyticsLogger = runtime.logger
                AnalyticsRuntime.ensureInitialized(logger)
                logger.error.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            versionCode = remoteContext.getPackageInfo(128, "com.android.vending").versionCode
        } catch (e: Exception) {
            val logger: AnalyticsLogger = runtime.logger
            AnalyticsRuntime.ensureInitialized(logger)
            logger.error.log(e, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }

        // Compatible only at or above this version code; an equal code counts as compatible.
        return versionCode >= 80837300
    }

    override fun onMenuOpened(menu: MenuModel): Boolean {
        val callback: Window.Callback? = (value as WindowDelegate).window.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    /**
     * After the interface token, value is written as an optional Parcelable: 0 alone for null, or
     * 1 followed by the object, the usual nullable-Parcelable layout.
     */
    @Throws(RemoteException::class)
    override fun sendToBinder(client: Any?, completionSource: Any?) {
            val completion = completionSource as TaskSource?
            val proxy = (client as ServiceClient).getService() as ServiceProxy

            val obtain = Parcel.obtain()
            obtain.writeInterfaceToken(proxy.descriptor)
            val request = value as Parcelable?
            if (request == null) {
                obtain.writeInt(0)
            } else {
                obtain.writeInt(1)
                request.writeToParcel(obtain, 0)
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and transact does
                // not wait for the remote side; finally recycles the parcel even if transact
                // throws.
                proxy.remote.transact(1, obtain, null, 1)
            } finally {
                obtain.recycle()
            }
            // The completion is set only after transact returns; a RemoteException leaves it
            // unset, and a null completionSource throws here after the call has already gone out.
            completion!!.setResult(null)

    }

    /**
     * Successful completions are ignored; a failure's exception is copied into the TaskSource in
     * value, and a failed task with no exception throws NullPointerException instead.
     */
    override fun onComplete(task: PendingTask) {
        if (!task.isSuccessful()) {
            val exception = task.getException()
            Objects.requireNonNull(exception)
            (value as TaskSource).setException(exception)
        }
    }
    /**
     * Type 25, from the String constructor, prints the stored name; other types use the default
     * identity form.
     */
    override fun toString(): String {
        when (type) {
            25 -> return value as String
            else -> return super.toString()
        }
    }
}
