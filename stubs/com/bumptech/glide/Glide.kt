// Stand-in for Glide (com.github.bumptech.glide:glide, not served): the members the app calls. A request
// decodes its model (a content/file Uri, a File or a path) into a Bitmap for real, sized down to the
// override or target size and turned upright by its EXIF orientation, and sets it on the target. It
// decodes at once on the calling thread and keeps no cache.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.InputStream

object Glide {
    @JvmStatic
    fun with(context: Context) = RequestManager(context.applicationContext ?: context)
}

class RequestManager(val context: Context) {
    fun load(model: Any?) = RequestBuilder<Drawable>(context, model)
}

enum class Priority { IMMEDIATE, HIGH, NORMAL, LOW }

/** Sizing and scaling of a request; the cache, priority and transition settings are kept but change nothing here. */
class RequestBuilder<T>(val context: Context, val model: Any?) {
    var width = 0
        private set
    var height = 0
        private set
    var scaleType: ImageView.ScaleType? = null
        private set

    fun override(width: Int, height: Int) = apply { this.width = width; this.height = height }
    fun override(size: Int) = override(size, size)
    fun centerCrop() = apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    fun fitCenter() = apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    fun dontAnimate() = this
    fun priority(priority: Priority) = this
    fun diskCacheStrategy(strategy: DiskCacheStrategy) = this
    fun skipMemoryCache(skip: Boolean) = this
    fun transition(options: Any) = this
    fun apply(options: RequestOptions) = apply {
        if (options.width > 0) override(options.width, options.height)
        options.scaleType?.let { scaleType = it }
    }

    /** Decodes the model into an upright Bitmap no larger than twice the wanted size; throws GlideException. */
    fun decode(wantWidth: Int = width, wantHeight: Int = height): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open().use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw GlideException("Failed to decode $model")
        var sample = 1
        if (wantWidth > 0 && wantHeight > 0) {
            while (bounds.outWidth / (sample * 2) >= wantWidth && bounds.outHeight / (sample * 2) >= wantHeight) sample *= 2
        }
        val bitmap = open().use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
            ?: throw GlideException("Failed to decode $model")
        val degrees = try {
            open().use { ExifInterface(it).rotationDegrees }
        } catch (e: Exception) {
            0
        }
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun open(): InputStream = try {
        when (model) {
            is Uri -> if (model.scheme == "file") File(model.path!!).inputStream() else context.contentResolver.openInputStream(model)
            is File -> model.inputStream()
            is String -> File(model).inputStream()
            else -> null
        } ?: throw GlideException("No data for $model")
    } catch (e: GlideException) {
        throw e
    } catch (e: Exception) {
        throw GlideException("Failed to load $model", e)
    }

    /** Sets the decoded image on the view; a model that can't be decoded leaves the view empty. */
    fun into(view: ImageView): ImageView {
        // Glide's centerCrop and fitCenter transform the bitmap and never change the view's scale
        // type; this stub crops nothing and sets the view's scale type instead.
        scaleType?.let { view.scaleType = it }
        try {
            // Glide waits until the view has a size, but here a view not yet laid out gives width
            // 0, so sample stays 1 and the image decodes at full size; Glide also asserts the main
            // thread, which this does not.
            view.setImageBitmap(decode(width.takeIf { it > 0 } ?: view.width, height.takeIf { it > 0 } ?: view.height))
        } catch (e: GlideException) {
            view.setImageDrawable(null)
        }
        return view
    }
}
