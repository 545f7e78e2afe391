// Stand-ins for Compose ui-text's font resolution internals as R8 left them (internal in the served library): the
// request, the font families and fonts, the weights, the caches of loaded fonts and the results.
package composefonts

import android.graphics.Typeface
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import storage.CacheLock

/**
 * Takes any value, unlike Compose, whose FontWeight requires 1 to 1000.
 */
class FontWeight(@JvmField val value: Int) : Comparable<FontWeight> {
    override fun compareTo(other: FontWeight) = value.compareTo(other.value)

    override fun equals(other: Any?) = other is FontWeight && other.value == value

    override fun hashCode() = value

    companion object {
        @JvmField
        val W400 = FontWeight(400)

        @JvmField
        val W500 = FontWeight(500)

        @JvmField
        val Normal = W400
    }
}

/** A font file of a family: its weight and style (0 normal, 1 italic). */
class Font(@JvmField val weight: FontWeight, @JvmField val style: Int, @JvmField val file: java.io.File)

open class FontFamily

class DefaultFontFamily : FontFamily()

class FontListFontFamily(@JvmField val fonts: List<Font>) : FontFamily()

class TypefaceRequest(
    @JvmField val fontFamily: FontFamily?,
    @JvmField val fontWeight: FontWeight,
    @JvmField val fontStyle: Int,
    @JvmField val fontSynthesis: Int,
)

interface TypefaceResult {
    fun isCacheable(): Boolean
}

class ImmutableTypefaceResult(@JvmField val value: Any?, private val cacheable: Boolean) : TypefaceResult {
    override fun isCacheable() = cacheable
}

class AsyncTypefaceResult(@JvmField val loader: AsyncFontListLoader) : TypefaceResult {
    override fun isCacheable() = false
}

class FontCacheKey(font: Font) {
    private val file = font.file

    override fun equals(other: Any?) = other is FontCacheKey && other.file == file

    override fun hashCode() = file.hashCode()
}

class FontCacheEntry(@JvmField val result: Any?)

/** Fonts loaded before: the recent results, and the fonts that failed (kept for good). */
class AsyncFontCache {
    @JvmField
    val cacheLock = CacheLock()

    @JvmField
    val resultCache = androidx.collection.LruCache<Any, Any>(16)

    @JvmField
    val permanentCache = androidx.collection.SimpleArrayMap<Any, Any>()
}

/** Loads a font file into a Typeface (null when it can't be read). */
class PlatformFontLoader {
    fun loadBlocking(font: Font): Any? = if (font.file.canRead()) Typeface.createFromFile(font.file) else null
}

class TypefaceAdapter(@JvmField val loadScope: CoroutineScope) {
    @JvmField
    val asyncCache = AsyncFontCache()
}

class FontFamilyResolver(
    @JvmField val typefaceAdapter: TypefaceAdapter,
    @JvmField val platformLoader: PlatformFontLoader,
    @JvmField val defaultTypeface: Function1<TypefaceRequest, Any?>,
)

/** Loads the remaining fonts of a request one after another, reporting the first that loads. */
class AsyncFontListLoader(
    @JvmField val fonts: List<*>,
    @JvmField val initial: Any?,
    @JvmField val request: TypefaceRequest,
    @JvmField val cache: AsyncFontCache,
    @JvmField val onCompletion: Function1<*, *>,
    @JvmField val loader: PlatformFontLoader,
) {
    @Suppress("UNCHECKED_CAST")
    fun load() {
        // Loads on the caller's thread and caches nothing, unlike Compose's loader, which loads
        // asynchronously and records results in its font cache.
        val loaded = fonts.firstNotNullOfOrNull { loader.loadBlocking(it as Font) } ?: initial
        (onCompletion as Function1<Any?, Any?>)(ImmutableTypefaceResult(loaded, true))
    }
}

/** The compiled suspend block that runs a loader. */
class LoadFontsBlock(private val loader: AsyncFontListLoader, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        loader.load()
        return Unit
    }
}
