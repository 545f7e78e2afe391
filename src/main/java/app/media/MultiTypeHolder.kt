/*
 * Gathers several unrelated implementations in one class: a mapper from a list of work rows to a
 * WorkInfo, a builder of an InputStream converter, setters that hand a ParcelFileDescriptor to
 * media readers, and a flag reader. Only get() and toString() look at kind, and the other methods
 * behave the same for every instance. The companion keeps one shared instance per flag kind. The
 * secondary constructors set kind to 6 or 1.
 */
package app.media

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.ParcelFileDescriptor
import android.view.View
import arch.MapFunction
import com.google.android.gms.internal.measurement.D3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.M3_2
import com.google.android.gms.internal.measurement.O3
import com.google.android.gms.internal.measurement.P3_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.m3_2
import com.google.android.gms.internal.measurement.m4_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.n4_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h5_2
import compat.ProcessState
import flags.FlagRegistry
import flags.FlagSupplier
import legacy.LegacyProcessState
import resolvers.EmptyList
import spec.WorkInfoRow
import spec.WorkSpec
import storage.JsonGuard
import support.Marker
import typeface.Converter
import typeface.ConverterFactory
import typeface.ConverterRegistry
import typeface.EditMode
import typeface.ImageUpdater
import video.SourceInitializer
import work.PeriodicityInfo
import work.WorkData
import work.WorkInfo
import work.WorkState
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.f_2

/**
 * Bundles several small implementations in one class; [kind] selects the one an instance provides.
 */
class MultiTypeHolder(@JvmField val kind: Int) :
    ConverterFactory, SourceInitializer, MapFunction, FlagSupplier, Marker, f_2 {

    /**
     * Shared instances for kinds 11 to 27. Kinds 11 to 26 each pick their own branch in get(), and
     * 27 falls to its else branch.
     */
    companion object {
        @JvmField val KIND_11 = MultiTypeHolder(11)
        @JvmField val KIND_12 = MultiTypeHolder(12)
        @JvmField val KIND_13 = MultiTypeHolder(13)
        @JvmField val KIND_14 = MultiTypeHolder(14)
        @JvmField val KIND_15 = MultiTypeHolder(15)
        @JvmField val KIND_16 = MultiTypeHolder(16)
        @JvmField val KIND_17 = MultiTypeHolder(17)
        @JvmField val KIND_18 = MultiTypeHolder(18)
        @JvmField val KIND_19 = MultiTypeHolder(19)
        @JvmField val KIND_20 = MultiTypeHolder(20)
        @JvmField val KIND_21 = MultiTypeHolder(21)
        @JvmField val KIND_22 = MultiTypeHolder(22)
        @JvmField val KIND_23 = MultiTypeHolder(23)
        @JvmField val KIND_24 = MultiTypeHolder(24)
        @JvmField val KIND_25 = MultiTypeHolder(25)
        @JvmField val KIND_26 = MultiTypeHolder(26)
        @JvmField val KIND_27 = MultiTypeHolder(27)
    }

    /**
     * Builds a WorkInfo from the first row of a list of work rows. Any rows after index 0 are
     * ignored.
     */
    override fun apply(input: Any?): Any? {
        var periodicity: PeriodicityInfo? = null
        // A null or empty list skips the mapping and returns null. Input that is not a List fails
        // this cast with ClassCastException.
        val list = input as List<*>?
        if (list != null && list.size > 0) {
            val work = list[0] as WorkInfoRow
            val progress = work.progress
            // Only the first progress entry is used. With no progress, the data falls back to
            // WorkData.EMPTY.
            val workInfoOutputData = if (!progress.isEmpty()) progress[0] as WorkData else WorkData.EMPTY
            // The row id must be a UUID string; for any other text, UUID.fromString throws
            // IllegalArgumentException.
            val id = UUID.fromString(work.id)
            val setTags = HashSet(work.tags)
            val intervalDuration = work.intervalDuration
            // An interval of zero leaves periodicity null. Any other interval builds a
            // PeriodicityInfo together with the flex duration.
            if (intervalDuration != 0L) {
                val flexDuration = work.flexDuration
                periodicity = PeriodicityInfo(intervalDuration, flexDuration)
            }
            val enqueued = WorkState.ENQUEUED
            val state = work.state
            val runAttemptCount = work.runAttemptCount
            val initialDelay = work.initialDelay
            val nextScheduleTime: Long
            // A schedule time is computed only for ENQUEUED rows, and every other state skips the
            // computation.
            if (state == enqueued) {
                val defaultValue: Int = WorkSpec.DEFAULT_VALUE
                // Example: an enqueued row with runAttemptCount 2 and intervalDuration 0 gives
                // isBackedOff true and isPeriodic false. With runAttemptCount 0 and
                // intervalDuration 900000 it gives false and true.
                val isBackedOff = state == enqueued && runAttemptCount > 0
                val isPeriodic = intervalDuration != 0L
                // The backoff inputs, enqueue time, period count, delays, interval and override
                // are passed to h5_2.a, and its result becomes nextScheduleTime.
                nextScheduleTime = h5_2.a(
                    isBackedOff,
                    runAttemptCount,
                    work.backoffPolicy,
                    work.backoffDelayDuration,
                    work.lastEnqueueTime,
                    work.periodCount,
                    isPeriodic,
                    initialDelay,
                    work.flexDuration,
                    intervalDuration,
                    work.nextScheduleTimeOverride,
                )
            } else {
                nextScheduleTime = Long.MAX_VALUE
            }
            val constraints = work.constraints
            val output = work.output
            val generation = work.generation
            val stopReason = work.stopReason
            // The arguments are positional: work.output goes fourth and the data taken from
            // progress goes fifth.
            return WorkInfo(
                id,
                state,
                setTags,
                output,
                workInfoOutputData,
                runAttemptCount,
                generation,
                constraints,
                initialDelay,
                periodicity,
                nextScheduleTime,
                stopReason,
            )
        }
        return null
    }

    /**
     * Asks the registry for a converter from ImageUpdater to InputStream and wraps it in an
     * EditMode with the argument 1. The kind plays no part here.
     */
    override fun createLoader(registry: ConverterRegistry): Converter {
        return EditMode(registry.build(ImageUpdater::class.java, InputStream::class.java), 1)
    }

    /**
     * Only kind 29 gets a fixed name. Every other kind keeps the default Any.toString text, which
     * is the class name and hash code.
     */
    override fun toString(): String {
        return when (kind) {
            29 -> "CompositionErrorContext"
            else -> super.toString()
        }
    }

    /**
     * Sets kind to 6, so get() takes its else branch and toString() gives the default text.
     */
    constructor(storageManager: JsonGuard, samWithReceiverResolvers: EmptyList) : this(6) {
        val name: String = JsonGuard.NAME
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * The return type depends on the branch. Kinds 11, 12, 23, 24, 25, 26 and the else branch give
     * a Boolean. Kinds 13, 15, 18, 20 and 22 give an Int, kinds 14, 16, 17 and 19 give a Long, and
     * kind 21 gives a nullable String.
     */
    override fun get(): Any? {
        // Reading FlagRegistry.flags makes sure the registry is set up before a flag is read.
        when (kind) {
            11 -> {
                // Kind 11, like the else branch, reads its value without touching
                // FlagRegistry.flags first.
                val holder = i3_2.e.d.d as j3_2
                return k3_2.a.b() as Boolean
            }
            12 -> {
                val flagList = FlagRegistry.flags
                val holder = k4_2.e.d.d as l4_2
                return m4_2.a.b() as Boolean
            }
            13 -> {
                val flagList = FlagRegistry.flags
                c3_2.e.get()
                // The Int kinds read a Long and narrow it with toInt(), which keeps the low 32
                // bits. For example, 4294967297L becomes 1.
                return (e3_2.k0.b() as Long).toInt()
            }
            14 -> {
                val flagList = FlagRegistry.flags
                c3_2.e.get()
                return e3_2.T.b() as Long
            }
            15 -> {
                val flagList = FlagRegistry.flags
                c3_2.e.get()
                return (e3_2.O.b() as Long).toInt()
            }
            16 -> {
                val flagList = FlagRegistry.flags
                c3_2.e.get()
                return e3_2.v0.b() as Long
            }
            17 -> {
                val flagList = FlagRegistry.flags
                c3_2.e.get()
                return e3_2.F.b() as Long
            }
            18 -> {
                val flagList = FlagRegistry.flags
                c3_2.e.get()
                return (e3_2.o.b() as Long).toInt()
            }
            19 -> {
                val flagList = FlagRegistry.flags
                // Kind 19 calls M3_2.e.get() and kind 25 calls P3_2.e.get(), where the other Long,
                // Int and String kinds call c3_2.e.get().
                M3_2.e.get()
                return O3.e.b() as Long
            }
            20 -> {
                val flagList = FlagRegistry.flags
                c3_2.e.get()
                return (e3_2.d.b() as Long).toInt()
            }
            21 -> {
                val flagList = FlagRegistry.flags
                c3_2.e.get()
                // The cast allows null, so callers of kind 21 must handle a null result.
                return e3_2.Y.b() as String?
            }
            22 -> {
                val flagList = FlagRegistry.flags
                c3_2.e.get()
                return (e3_2.r0.b() as Long).toInt()
            }
            23 -> {
                val flagList = FlagRegistry.flags
                c3_2.e.get()
                return e3_2.C.b() as Boolean
            }
            24 -> {
                val flagList = FlagRegistry.flags
                val holder = n4_2.e.d.d as o4_2
                return p4_2.a.b() as Boolean
            }
            25 -> {
                val flagList = FlagRegistry.flags
                P3_2.e.get()
                return R3_2.f.b() as Boolean
            }
            26 -> {
                val flagList = FlagRegistry.flags
                val holder = l3_2.e.d.d as m3_2
                return n3_2.b.b() as Boolean
            }
            else -> {
                // Reached by kind 27 and by any kind outside 11 to 26, such as the 1 and 6 set by
                // the secondary constructors.
                val holder = D3_2.e.d.d as E3_2
                return F3_2.a.b() as Boolean
            }
        }
    }

    /**
     * The source must be a ParcelFileDescriptor, or the cast throws ClassCastException. Only its
     * underlying FileDescriptor is passed on.
     */
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any) {
        // An IOException from MediaExtractor.setDataSource is declared above and reaches the
        // caller unchanged.
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * Sets kind to 1, then builds a ProcessState on API level 30 and later and a
     * LegacyProcessState on older versions.
     */
    constructor(view: View) : this(1) {
        if (Build.VERSION.SDK_INT >= 30) {
            ProcessState(view)
        } else {
            LegacyProcessState(view)
        }
    }
}
