/*
 * Gathers many unrelated callbacks and a Lottie network file cache into one class whose behaviour
 * depends on which method is called and what [value] holds. Each constructor fixes [kind] and
 * fills [value], and every method casts [value] to the type it needs. An instance therefore works
 * only for the methods that match its stored target. The cache path goes from buildCacheFileName,
 * which turns a key into a file name, to getCacheDir, which makes sure the directory exists, and
 * then to writeToCache, which writes a temp file, or findCachedFile, which looks up finished
 * files. The stream methods read bytes from an InputStream held in [value].
 */
package lottie.cache

import analytics.EventDispatcher
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import api.RemoteCall
import callbacks.Callback
import collection.MutableVector
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.g_2
import com.bumptech.glide.load.data.m_2
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.google.android.gms.internal.mlkit_vision_face_bundled.P4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.k5_2
import common.Checks
import common.RemoteService
import common.RemoteServiceProxy
import concurrent.Completer
import concurrent.CompleterFuture
import concurrent.Resolver
import config.CacheProvider
import crash.AnalyticsReceiver
import crashlytics.ReportController
import descriptors.ClassDescriptor
import dispatch.LogEventTask
import emoji.EmojiSupport
import graph.Neighbors
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment
import json.Key
import loader.DefaultOpener
import loader.LoaderRegistry
import loader.ModelLoader
import loader.ModelLoaderFactory
import loader.ResourceLoader
import loader.ResourceOpener
import loader.UriFetcherFactory
import loader.UriLoader
import location.LocationClient
import location.PendingIntentRequest
import measurement.EventListener
import measurement.EventService
import measurement.LogBridge
import measurement.MeasurementRuntime
import node.Node
import reader.ByteReader
import reflect.ScopeProvider
import runtime.State
import runtime.mutableStateOf
import scopes.MemberScope
import selectphoto.SelectPhotoCallbacks
import selectphoto.SortSetting
import selectphoto.UiState
import serialization.SerialDescriptor
import settings.AppSettings
import sort.Grouping
import sort.SortOrder
import source.DataSource
import status.FixedState
import status.LoadCallback
import tasks.SuccessContinuation
import tasks.Task
import tasks.TaskCallback
import tasks.TaskCompletionSource
import tasks.TaskContinuation
import transition.DefaultTransition
import transition.NoTransition
import transition.Transition
import transition.TransitionFactory
import types.KotlinType
import widget.PositionListener

/**
 * File cache for network-loaded Lottie files, together with several small callbacks;
 * [kind] selects which one an instance serves and [value] holds its target.
 */
class NetworkCache : ModelLoaderFactory, ResourceOpener, UriFetcherFactory, ByteReader, g_2, RemoteCall,
    TaskCallback, Resolver, SelectPhotoCallbacks, TransitionFactory, EventListener, AnalyticsReceiver,
    SuccessContinuation, TaskContinuation, Neighbors, PositionListener {

    /**
     * Fixed at construction; build and the one-argument constructor branch on it, and the other
     * constructors set it to a constant.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped target shared by all methods; each method casts it to its own type, so calling a
     * method whose type does not match what is stored throws ClassCastException.
     */
    @JvmField
    var value: Any? = null

    /**
     * Stores both arguments as given, with no null or type check.
     */
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * Only [kind] is set here, so [value] starts as null; getTransition, for example, then creates
     * its DefaultTransition lazily.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The stored list is what then() later copies.
     */
    constructor(list: List<*>) {
        kind = 26
        value = list
    }

    constructor(bridge: LogBridge) {
        kind = 20
        // requireNonNull throws before the field is assigned, so log() never sees a null bridge
        // from this constructor.
        Objects.requireNonNull(bridge)
        value = bridge
    }

    constructor(service: EventService) {
        kind = 21
        // Same guard as the LogBridge constructor; onEvent relies on the service being present.
        Objects.requireNonNull(service)
        value = service
    }

    constructor(kind: Int) {
        this.kind = kind
        // Picks a default container: kind 5 gets a vector with 16 empty slots, kind 6 an
        // insertion-ordered set, kind 7 nothing, and any other kind a concurrent map, which is the
        // shape get() expects.
        value = when (kind) {
            5 -> MutableVector(arrayOfNulls<Node>(16))
            6 -> LinkedHashSet<Any?>()
            7 -> null
            else -> ConcurrentHashMap<Any, Any>(16)
        }
    }

    companion object {

        /**
         * Folder under the context cache directory that holds every cache file.
         */
        private const val CACHE_SUBDIR = "lottie_network_cache"

        /**
         * Build a safe filename from cache key.
         * If cacheKey is too long, use MD5 hash.
         */
        @JvmStatic
        fun buildCacheFileName(cacheKey: String, fileType: CacheFileType, isTemp: Boolean): String {
            // Temp names insert ".temp" before the type's extension, so a type whose extension is
            // ".json" yields ".temp.json".
            val extension = if (isTemp) ".temp" + fileType.extension else fileType.extension
            val safeName = cacheKey.replace(Regex("\\W+"), "")

            // Keeps the whole file name, prefix included, within 255 characters
            val maxLength = 242 - extension.length

            // With a 5-character extension, maxLength is 237, so a sanitized key of up to 237
            // characters is kept as is.
            return if (safeName.length <= maxLength) {
                "lottie_cache_$safeName$extension"
            } else {
                // Use MD5 hash for long keys
                val hash = try {
                    val md = MessageDigest.getInstance("MD5")
                    // MD5 yields 16 bytes, which become 32 hex characters, far below any maxLength
                    // here.
                    val digest = md.digest(safeName.toByteArray())
                    // "%02x" formats each byte as two lowercase hex digits, with negative bytes
                    // shown as their unsigned value, e.g. -1 becomes "ff".
                    digest.joinToString("") { "%02x".format(it) }
                } catch (e: NoSuchAlgorithmException) {
                    // If no MD5 provider exists, the sanitized key is cut to maxLength, so long
                    // keys that share a prefix land on the same file.
                    safeName.take(maxLength)
                }
                "lottie_cache_$hash$extension"
            }
        }
    }

    /**
     * Maps a numeric level onto one of the runtime logger's channels, then picks the call that
     * matches the argument count.
     */
    fun log(level: Int, message: String?, args: List<*>, fromService: Boolean, monitored: Boolean) {
        val bridge = value as LogBridge
        val logger = (bridge.runtime as MeasurementRuntime).logger
        MeasurementRuntime.checkInitialized(logger)
        // Shifted by one: level 1 goes to debug, 2 to the error family, 4 to verbose, 5 to the
        // warning family, and 3 or any other value to info.
        val channel = when (level - 1) {
            0 -> logger.debug
            // fromService takes precedence over monitored when choosing between the error
            // variants; the warning branch uses the same rule.
            1 -> if (fromService) logger.serviceError else if (!monitored) logger.unmonitoredError else logger.error
            3 -> logger.verbose
            4 -> if (fromService) logger.serviceWarning else if (!monitored) logger.unmonitoredWarning else logger.warning
            else -> logger.info
        }
        // A single argument is passed before the message; zero arguments or more than three log
        // only the message, and the arguments are dropped.
        when (args.size) {
            1 -> channel.logWithArg(args[0], message)
            2 -> channel.logWithTwoArgs(message, args[0], args[1])
            3 -> channel.logWithThreeArgs(message, args[0], args[1], args[2])
            else -> channel.log(message)
        }
    }

    override fun getType(): Type = value as Type

    /**
     * Always InputStream, whatever [kind] is.
     */
    override fun getDataClass(): Class<*> = InputStream::class.java

    override fun b() {}

    /**
     * Kind 8 builds from a Context with this instance as opener, kind 9 builds from Resources with
     * the default opener, and any other kind builds a URI loader that uses createFetcher.
     */
    override fun build(registry: LoaderRegistry): ModelLoader {
        return when (kind) {
            8 -> ResourceLoader(value as Context, this)
            9 -> ResourceLoader(value as Resources, DefaultOpener.INSTANCE)
            else -> UriLoader(this)
        }
    }

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        // A negative count skips nothing and returns 0.
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            val stream = value as InputStream
            // InputStream.skip may return 0 without being at the end, so the loop falls back to
            // reading a single byte to tell the two cases apart.
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // On end of stream the loop stops early; e.g. asking for 10 with 4 bytes left returns
            // 4.
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        return total - remaining
    }

    override fun notifyRemote() {
        val service = value as RemoteService
        try {
            val proxy = service as RemoteServiceProxy
            val parcel = proxy.obtainParcel()
            try {
                // The finally block recycles the parcel even when transact throws.
                proxy.remote.transact(2, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            // The call is one-way; a failure is ignored.
        }
    }

    override fun onEvent(appId: String?, name: String?, bundle: Bundle?) {
        // A null or empty appId is logged as an error, when a runtime exists, and the event is
        // dropped instead of being scheduled.
        val empty = TextUtils.isEmpty(appId)
        val service = value as EventService
        if (empty) {
            val runtime = service.runtime
            if (runtime != null) {
                val logger = runtime.logger
                MeasurementRuntime.checkInitialized(logger)
                logger.error.logWithArg(name, "AppId not known when logging event")
            }
            return
        }
        // The event is handed to the service's scheduler, so logging happens there rather than on
        // the caller's thread.
        service.getScheduler().post(LogEventTask(this, appId, name, bundle))
    }

    override fun resolve(completer: Completer): Any {
        // The future is returned at once and is settled later through the Callback registered on
        // the completer.
        val future = CompleterFuture(completer)
        completer.addCompletionHandler(Callback(12, future))
        return future
    }

    override fun getTransition(dataSource: DataSource): Transition {
        // Memory-cache hits get no animation; any other source shares one DefaultTransition,
        // created on first use and kept in [value].
        if (dataSource == DataSource.MEMORY_CACHE) {
            return NoTransition.INSTANCE
        }
        if ((value as DefaultTransition?) == null) {
            value = DefaultTransition()
        }
        return value as DefaultTransition
    }

    override fun getNeighbors(node: Any?): Iterable<*> {
        val descriptor = node as ClassDescriptor
        val provider = value as ScopeProvider
        // Only supertypes whose classifier's original is a ClassDescriptor and which have a
        // non-null scope contribute, in supertype order; others are skipped.
        val supertypes = descriptor.typeConstructor.supertypes
        val list = ArrayList<MemberScope>()
        for (type in supertypes as Iterable<KotlinType>) {
            val classifier = type.constructor.declarationDescriptor
            var scope: MemberScope? = null
            val classDescriptor = classifier?.original as? ClassDescriptor
            if (classDescriptor != null) {
                scope = provider.getScope(classDescriptor)
            }
            if (scope != null) {
                list.add(scope)
            }
        }
        return list
    }

    override fun createFetcher(uri: Uri): e_2 {
        return m_2(1, uri, value as ContentResolver)
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, count: Int): Int {
        var total = 0
        var read = 0
        // Keeps reading until count bytes are filled or the stream ends; a count of 0 returns 0
        // without reading.
        while (total < count) {
            read = (value as InputStream).read(buffer, total, count - total)
            if (read == -1) {
                break
            }
            total += read
        }
        // End of file is thrown only when nothing was read at all; a partial fill returns the
        // short count.
        if (total == 0 && read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return total
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        val read = (value as InputStream).read()
        if (read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        // read() returns 0..255 or -1, so the Short is always in 0..255.
        return read.toShort()
    }

    override fun open(id: Int, theme: Resources.Theme?, resources: Resources): Any {
        return resources.openRawResource(id)
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Big-endian: the first byte is the high one, so bytes 0x12, 0x34 give 0x1234 (4660); the
        // call order matters.
        val high = readUInt8().toInt() shl 8
        return readUInt8().toInt() or high
    }

    override fun n(): Any {
        // Rewinds to position 0 so every caller reads the buffer from its start; the Buffer cast
        // selects the Buffer.position overload.
        val buffer = value as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun then(task: Task<*>): Any {
        val list = ArrayList<Any?>()
        // The task argument is ignored; a fresh copy of the stored list is passed on, so later
        // changes to the stored list do not reach it.
        list.addAll(value as List<*>)
        return k5_2.e(list)
    }

    @Throws(DeadObjectException::class)
    override fun accept(client: Any?, source: Any?) {
        val completionSource = source as TaskCompletionSource<*>
        val locationClient = client as LocationClient
        val pendingIntent = value as PendingIntent?
        Checks.checkNotNull(pendingIntent, "PendingIntent can not be null.")
        locationClient.submit(PendingIntentRequest(null, pendingIntent, ""), completionSource)
    }

    @Throws(IOException::class)
    override fun close(data: Any?) {
        (data as InputStream).close()
    }

    /**
     * Forwards the bundle to the dispatcher under fixed origin and event names.
     */
    override fun logExceptionEvent(bundle: Bundle?) {
        (value as EventDispatcher).logEvent("clx", "_ae", bundle)
    }

    override fun onSortOrderSelected(sortOrder: SortOrder) {
        val fragment = value as SelectPhotoFragment
        // Nothing changes when no tab is current.
        val tab = fragment.currentTab ?: return
        val viewModel = tab.viewModel
        // Compare-and-set retry loop: the sort order is replaced only if uiState was not changed
        // concurrently; otherwise the state is read again and the update retried.
        do {
            val stateFlow = viewModel.uiState
            val current = stateFlow.value
            val state = current as UiState
        } while (!stateFlow.compareAndSet(current, state.copy(query = state.query.copy(sortOrder = sortOrder))))
        val sortViewModel = fragment.sortViewModel
        val sortSetting = sortViewModel.sortSetting
        // The grouping already held by sortSetting is kept, with Day used when none is stored.
        val setting = sortSetting.d() as SortSetting?
        val grouping = setting?.grouping ?: Grouping.Day
        sortSetting.i(SortSetting(sortOrder, grouping))
    }

    override fun onSuccess(settings: Any?): Task<*> {
        // Null settings only produce a warning; the returned task is still the same kind as on
        // success, so callers continue.
        if ((settings as AppSettings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return k5_2.e(null)
        }
        val holder = value as P4_2
        // The controller is checked with ensureReady before its sender, worker and pendingResult
        // are used.
        ReportController.ensureReady(holder.e as ReportController)
        val controller = holder.e as ReportController
        controller.reportSender.sendReports(null, controller.worker.executor)
        controller.pendingResult.complete(null)
        return k5_2.e(null)
    }

    fun get(descriptor: SerialDescriptor, key: Key): Any? {
        // Two-level lookup, from descriptor to an inner map and then from key to a value, giving
        // null when either level is missing.
        val map = (value as ConcurrentHashMap<Any, Any>)[descriptor] as Map<*, *>?
        val found: Any? = if (map != null) map[key] else null
        if (found == null) {
            return null
        }
        return found
    }

    /**
     * Find cached file by trying common extensions.
     * Returns the first file found, or null.
     */
    fun findCachedFile(cacheKey: String): File? {
        // Try .json first
        var file = File(getCacheDir(), buildCacheFileName(cacheKey, CacheFileType.JSON, isTemp = false))
        // JSON is checked first, then ZIP, then GZIP, so JSON wins when several exist for one key;
        // temp files are never matched.
        if (file.exists()) return file
        // Try .zip
        file = File(getCacheDir(), buildCacheFileName(cacheKey, CacheFileType.ZIP, isTemp = false))
        if (file.exists()) return file
        // Try .gz
        file = File(getCacheDir(), buildCacheFileName(cacheKey, CacheFileType.GZIP, isTemp = false))
        return if (file.exists()) file else null
    }

    fun getEmojiLoadState(): State<Boolean> {
        val emoji = EmojiSupport.get()
        // 1: the emoji data is already loaded
        if (emoji.getLoadState() == 1) {
            return FixedState(true)
        }
        val state = mutableStateOf(false)
        emoji.registerInitCallback(LoadCallback(state, this))
        return state
    }

    /**
     * Get cache directory, creating it if needed.
     * If a file exists at the cache dir path, delete it first.
     */
    fun getCacheDir(): File {
        val provider = value as CacheProvider
        val dir = File(provider.context.cacheDir, CACHE_SUBDIR)
        // mkdirs cannot create a directory where a plain file sits, so that file is deleted first.
        if (dir.isFile) {
            // A file exists where we need a directory - remove it
            dir.delete()
        }
        // Runs on every call, so a directory removed at runtime is recreated before each build,
        // lookup or write.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * Write stream to a temp cache file and return that file.
     */
    @Throws(IOException::class)
    fun writeToCache(cacheKey: String, inputStream: InputStream, fileType: CacheFileType): File {
        // Writes under the temp name, which findCachedFile does not look for until the file is
        // moved to its final name.
        val tempFileName = buildCacheFileName(cacheKey, fileType, isTemp = true)
        val tempFile = File(getCacheDir(), tempFileName)
        // Both streams are closed even when copying throws, and an existing temp file is
        // overwritten.
        inputStream.use { input ->
            tempFile.outputStream().use { output ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // Copies in 1024-byte chunks until read returns -1.
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            }
        }
        return tempFile
    }

    override fun onPosition(position: Int) {}
}
