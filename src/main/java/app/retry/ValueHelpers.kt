/*
 * Groups stateless static helpers: mappings from small integer codes to booleans, byte sizes and
 * state names, string builders that append numbers and characters, and thin factories for registry
 * entries, maps, providers and property handles. No method keeps state between calls; the ones
 * that take a StringBuilder change it and also return its full contents.
 */
package app.retry

import app.di.ActivityComponentImpl
import app.di.ServiceFactory
import app.di.SingletonComponentImpl
import flags.BooleanTable
import metrics.MetricBuilder
import properties.PropertyHandle
import dagger.internal.Provider
import provision.Providers
import reflection.PairCountContinuation
import reflection.PropertyRef
import registry.RegistryEntry
import reporting.MetricReporter
import settings.SettingsEntry
import timing.TimeSource
import java.util.Collections
import java.util.HashMap

abstract class ValueHelpers {

    companion object {
        @JvmStatic
        fun isCustomFlag(flag: Int): Boolean {
            when (flag) {
                1, 2, 3 -> return false
                4, 5 -> return true
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun unitToBytes(unit: Int): Long {
            return when (unit) {
                1 -> 1024L * 1024L * 1024L * 1024L
                2 -> 1024L * 1024L * 1024L
                3 -> 1024L * 1024L
                4 -> 1024L
                5 -> 1L
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun hashCombine(base: Int, str: String, num: Int): Int {
            // Int arithmetic wraps on overflow. Example: base 0, "a" (hashCode 97) and num 31 give
            // 3007.
            return (base + str.hashCode()) * num
        }

        @JvmStatic
        fun createRegistry(args: HashMap<Any?, Any?>, mult: Int): RegistryEntry {
            Collections.unmodifiableMap(HashMap(args))
            return RegistryEntry((mult))
        }

        @JvmStatic
        fun createSettingsRegistry(args: HashMap<Any?, Any?>, i: Int): SettingsEntry {
            Collections.unmodifiableMap(HashMap(args))
            return SettingsEntry(i)
        }

        @JvmStatic
        fun dispatchRequest(cls: Class<*>, str: String, className: String, type: Int, client: PairCountContinuation) : PropertyHandle {
            // Wraps the four arguments in a PropertyRef and returns whatever the continuation
            // resolves it to.
            return client.resolve(PropertyRef(cls, str, className, type))
        }

        @JvmStatic
        fun concatWithNumber(num: Int, s1: String, s2: String): String {
            // Example: 3, "a", "b" gives "a3b".
            return StringBuilder(s1).append(num).append(s2).toString()
        }

        @JvmStatic
        fun appendIntAndString(num: Int, str: String, sb: StringBuilder): String {
            // The appended text stays in sb after return, and the result is everything in it, not
            // just the new part: "x" with 7 and "y" gives "x7y".
            sb.append(num)
            sb.append(str)
            return sb.toString()
        }

        @JvmStatic
        fun concat(s1: String, s2: String): String {
            return s1 + s2
        }

        @JvmStatic
        fun concatWithInts(s1: String, s2: String, num1: Int, num2: Int): String {
            // Example: "a", "b", 1, 2 gives "a1b2".
            return StringBuilder(s1).append(num1).append(s2).append(num2).toString()
        }

        @JvmStatic
        fun appendIntAndChar(sb: StringBuilder, num: Int, ch: Char): String {
            sb.append(num)
            sb.append(ch)
            return sb.toString()
        }

        @JvmStatic
        fun appendLongAndString(sb: StringBuilder, number: Long, s: String): String {
            sb.append(number)
            sb.append(s)
            return sb.toString()
        }

        @JvmStatic
        fun appendStringAndChar(sb: StringBuilder, s: String, ch: Char): String {
            sb.append(s)
            sb.append(ch)
            return sb.toString()
        }

        @JvmStatic
        fun singletonMap(key: Class<*>, value: RegistryEntry): HashMap<Class<*>, RegistryEntry> {
            // Returns a fresh mutable HashMap holding one entry, so callers may add more; unlike
            // Collections.singletonMap it is not fixed-size.
            val map = HashMap<Class<*>, RegistryEntry>()
            map[key] = value
            return map
        }

        @JvmStatic
        fun singletonSettingsMap(key: Class<*>, value: SettingsEntry): HashMap<Class<*>, SettingsEntry> {
            val map = HashMap<Class<*>, SettingsEntry>()
            map[key] = value
            return map
        }

        @JvmStatic
        fun createWork(service : SingletonComponentImpl, client: ActivityComponentImpl, i : Int) : Provider<*> {
            return Providers.memoize(ServiceFactory(service, client, i))
        }

        @JvmStatic
        fun dealloc(adapter : TimeSource, track : MetricBuilder, settings : MetricBuilder) {
            track.record(adapter.now())
            MetricReporter.submit(settings)
        }

        @JvmStatic
        fun isNonNull(obj: Any?) {
            // Returns normally only for null; any non-null argument throws ClassCastException.
            if (obj !== null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun unmodifiable(data: HashMap<Any?, Any?>) {
            Collections.unmodifiableMap(HashMap<Any?, Any?>(data))
        }

        @JvmStatic
        fun getBooleanChecked(adapter: BooleanTable, index: Int, value: String): Boolean {
            return adapter.valueAt(index)
        }

        @JvmStatic
        fun describeState( state: Int) : String {
            // Codes 1–6 name the stages in order; any other code returns the four-letter text
            // "null", not a Kotlin null.
            when (state)  {
                1 -> return "INITIALIZE"
                2 -> return "RESOURCE_CACHE"
                3 -> return "DATA_CACHE"
                4 -> return "SOURCE"
                5 -> return "ENCODE"
                6 -> return "FINISHED"
                else -> return "null"
            }
        }
    }
}
