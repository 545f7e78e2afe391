/*
 * Supplies the connectivity service, builds typefaces from font requests and picks a converter by
 * variant. createTypeface loads the font resource and, when variation settings exist, applies them
 * through a per-thread Paint, appending a weight axis derived from the system font weight
 * adjustment, then returns that Paint's typeface.
 */
package typeface

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Paint
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.util.TypedValue
import density.DensityProvider
import font.FontRequest
import font.PaintCache
import resources.ResourceCompat
import settings.VariationValueMapper
import supplier.Supplier
import util.ListUtils

class TypefaceFactory(val context: Context, val variant: Int) : TypefaceSource, Supplier<Any?> {

    /**
     * Uses the application context and variant 2, which createConverter treats like any non-zero
     * variant.
     */
    constructor(context: Context) : this(context.applicationContext, 2)

    override fun get(): Any? {
        return context.getSystemService("connectivity") as ConnectivityManager?
    }

    fun createTypeface(font: FontRequest?): Typeface? {
        if (font is FontRequest) {
            // Restricted contexts skip loading and yield no typeface.
            val typeface = if (context.isRestricted) {
                null
            } else {
                val outValue = TypedValue()
                ResourceCompat.loadFont(
                    context,
                    font.resId,
                    outValue,
                    0,
                    null,
                    false,
                    false,
                )
            }
            return if (typeface != null) {
                val fontVariationSettings = font.variationSettings.settings
                if (fontVariationSettings.isEmpty()) {
                    typeface
                } else {
                    // One Paint per thread is reused to apply the variation settings
                    val threadLocal = PaintCache.threadLocal
                    var paint = threadLocal.get() as Paint?
                    if (paint == null) {
                        paint = Paint()
                        threadLocal.set(paint)
                    }
                    // Clears settings left on this thread's Paint by an earlier call before
                    // installing the new typeface.
                    paint.fontVariationSettings = null
                    paint.typeface = typeface
                    val density = DensityProvider.fromContext(context)
                    // Int.MAX_VALUE marks an undefined adjustment and API levels below 31 lack the
                    // field; both count as no adjustment.
                    val fontWeightAdjustment = if (Build.VERSION.SDK_INT >= 31 && context.resources.configuration.fontWeightAdjustment != Int.MAX_VALUE) {
                        context.resources.configuration.fontWeightAdjustment
                    } else {
                        0
                    }
                    val settingsString = if (fontWeightAdjustment == 0) {
                        ListUtils.joinToString(fontVariationSettings, null, VariationValueMapper(density), 31)
                    } else {
                        // The adjustment is added to the regular weight 400 and clamped to
                        // 1..1000; for example 300 gives 700 and -500 gives 1.
                        val weight = (fontWeightAdjustment + 400f).coerceIn(1f, 1000f)
                        ListUtils.joinToString(fontVariationSettings, null, VariationValueMapper(density), 31) +
                            (if (fontVariationSettings.isNotEmpty()) "," else "") + "'wght' " + weight
                    }
                    paint.fontVariationSettings = settingsString
                    paint.typeface
                }
            } else {
                null
            }
        }
        // Reached only for a null request.
        return null
    }

    override fun createConverter(converterFactory: ConverterFactory): Converter {
        return when (variant) {
            0 -> {
                ContextConverter(context, 0)
            }
            else -> {
                // Non-zero variants ask the factory for an Integer-to-AssetFileDescriptor
                // converter and wrap it with the context.
                val converter = converterFactory.create(Int::class.javaObjectType, AssetFileDescriptor::class.java)
                ConverterImpl(context, converter)
            }
        }
    }

}
