/*
 * Standalone helpers that share no state: lookup tables that turn numeric codes into names or
 * other codes, small int and string builders, map wrappers, and adapters over logging, records and
 * JSON. Each table lookup throws NullPointerException for any value outside its table instead of
 * returning a default.
 */
package app.webview

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.gms.internal.measurement.Y1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.U7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.r_2
import com.salesforce.marketingcloud.internal.m_2
import failure.Failures
import logging.Logger
import org.json.JSONObject
import output.RecordSet
import records.RecordBuilder
import registry.Registration
import java.util.Arrays
import java.util.Collections
import java.util.HashMap

/**
 * Name of an upload eligibility code (1..12).
 */
fun errorCodeName(code: Int): String = when (code) {
    // Codes are matched exactly, so 0, 13 or a negative code throws, and callers must keep to
    // 1..12.
    1 -> "CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN"
    2 -> "CLIENT_UPLOAD_ELIGIBLE"
    3 -> "MEASUREMENT_SERVICE_NOT_ENABLED"
    4 -> "ANDROID_TOO_OLD"
    5 -> "NON_PLAY_MODE"
    6 -> "SDK_TOO_OLD"
    7 -> "MISSING_JOB_SCHEDULER"
    8 -> "NOT_ENABLED_IN_MANIFEST"
    9 -> "CLIENT_FLAG_OFF"
    10 -> "SERVICE_FLAG_OFF"
    11 -> "PINNED_TO_SERVICE_UPLOAD"
    12 -> "MISSING_SGTM_SERVER_URL"
    else -> throw NullPointerException()
}

/**
 * Names anchor values 1..9. For example, 4 gives "RIGHT", while 0 or 10 throws.
 */
fun anchorName(v: Int): String = when (v) {
    1 -> "NONE"
    2 -> "LEFT"
    3 -> "TOP"
    4 -> "RIGHT"
    5 -> "BOTTOM"
    6 -> "BASELINE"
    7 -> "CENTER"
    8 -> "CENTER_X"
    9 -> "CENTER_Y"
    else -> throw NullPointerException()
}

/** Maps a raw code to its 1-based index; unknown codes give 0. */
fun mapLegacyCode(code: Int): Int = when (code) {
    // Codes 0..8 shift up by one and 20..22 continue at 10..12, so 9..19 have no entry: 21 gives
    // 11, and 9 gives 0.
    0 -> 1
    1 -> 2
    2 -> 3
    3 -> 4
    4 -> 5
    5 -> 6
    6 -> 7
    7 -> 8
    8 -> 9
    20 -> 10
    21 -> 11
    22 -> 12
    else -> 0
}

/** Inverse of [mapLegacyCode]. */
fun reverseLegacyCode(code: Int): Int = when (code) {
    // 10 gives 20 and 1 gives 0. The 0 that mapLegacyCode returns for unknown codes throws here,
    // so the round trip holds only for known codes.
    1 -> 0
    2 -> 1
    3 -> 2
    4 -> 3
    5 -> 4
    6 -> 5
    7 -> 6
    8 -> 7
    9 -> 8
    10 -> 20
    11 -> 21
    12 -> 22
    else -> throw NullPointerException()
}

fun mapOneToFour(v: Int): Int = when (v) {
    1 -> 1
    2 -> 2
    3 -> 3
    4 -> 4
    else -> throw NullPointerException()
}

/**
 * Only a goes through U7_2.p. The sum wraps silently on Int overflow, as in the other three sum
 * helpers.
 */
fun sumFourInts(a: Int, b: Int, c: Int, d: Int): Int =
    U7_2.p(a) + b + c + d
fun sumFourHashed(a: Int, b: Int, c: Int, d: Int): Int =
    Y1_2.s(a) + b + c + d
fun sumThreeInts(a: Int, b: Int, c: Int): Int = U7_2.p(a) + b + c
fun sumThreeHashed(a: Int, b: Int, c: Int): Int = Y1_2.s(a) + b + c

fun newKeyedWrapper(map: HashMap<Any?, Any?>, verificationId: Int): r_2 {
    Collections.unmodifiableMap(HashMap(map))
    return r_2(verificationId)
}

fun singletonMapOf(k: Class<*>, v: r_2): HashMap<Any?, Any?> {
    val m = HashMap<Any?, Any?>()
    m[k] = v
    return m
}

fun singletonMapOfType(k: Class<*>, a: Registration): HashMap<Any?, Any?> {
    val m = HashMap<Any?, Any?>()
    m[k] = a
    return m
}

/**
 * The source is copied first, so later changes to it don't show through, and any write to the
 * result throws UnsupportedOperationException.
 */
fun unmodifiableCopy(source: HashMap<Any?, Any?>): Map<Any?, Any?> =
    Collections.unmodifiableMap(HashMap(source))

/**
 * Class.toString adds a prefix, giving text like "class a.B" rather than the bare name.
 */
fun appendClassName(cls: Class<*>, tag: String): String = tag + cls

fun concatWithFragment(prefix: String, fragment: Fragment, suffix: String): String =
    prefix + fragment + suffix

fun concatBuilder(prefix: String, sb: StringBuilder): String = prefix + sb

fun getStringResource(ctx: Context, resId: Int): String = ctx.resources.getString(resId)

/**
 * Formats [fmt] with the first [index] entries of [key].
 */
fun formatArgs(key: Array<Any?>, index: Int, fmt: String, hashed: String): String {
    // With key = [a, b, c] and index 2, only a and b are passed. An index above key.size pads with
    // nulls, and a negative one throws.
    return java.lang.String.format(fmt, *Arrays.copyOf(key, index))
}

/**
 * The append order differs from the parameter order: (3, 7, "a", "-", "b") yields "a3-7b".
 */
fun appendMixedParts(typeByte: Int, seq: Int, partA: String, tag: String, partB: String): StringBuilder =
    StringBuilder(partA)
        .append(typeByte)
        .append(tag)
        .append(seq)
        .append(partB)

fun appendIntAndTwo(value: Int, prefix: String, suffix: String): StringBuilder =
    StringBuilder(prefix).append(value).append(suffix)

/**
 * The caller's builder is changed in place: sb holding "x", separator ":" and 5 give "x:5", and sb
 * keeps that text.
 */
fun appendIntAndString(typeByte: Int, separator: String, sb: StringBuilder): String =
    sb.append(separator).append(typeByte).toString()

fun appendBooleanAndString(sb: StringBuilder, flag: Boolean, tag: String): String =
    sb.append(flag).append(tag).toString()

/**
 * The exception is created only if Failures.fail returns, and it is returned, not thrown.
 */
fun nothingAfterCheck(flag: String): KotlinNothingValueException {
    Failures.fail(flag)
    return KotlinNothingValueException()
}

fun newBuilderWith(first: String): StringBuilder = StringBuilder().append(first)

fun concatThree(a: String, b: String, c: String): StringBuilder =
    StringBuilder(a).append(b).append(c)

fun concatFive(a: String, b: String, c: String, d: String, e: String): StringBuilder =
    StringBuilder(a).append(b).append(c).append(d).append(e)

/** Logs [args] and returns the length of [s]. */
fun lengthAfterCheck(logger: Logger, args: Array<Any?>, s: String): Int {
    Logger.debug(args)
    return s.length
}

/** Adds a record of [length] to the builder and builds it. */
fun buildWithRecord(length: Int, logger: RecordBuilder): RecordSet {
    logger.add(r_2(length))
    return logger.build()
}
/** Advances the iterator and returns a new ClassCastException. */
fun classCastFromIterator(arr: Iterator<*>): ClassCastException {
    // next throws NoSuchElementException on an empty iterator; otherwise one element is consumed
    // and dropped.
    arr.next()
    return ClassCastException()
}

/** Reads [key] from [json] and passes it through m_2.b. */
fun optSanitizedString(json: JSONObject, key: String, fallback: String): String =
    m_2.b(json.optString(key))
