/*
 * Acts as one observer callback whose behaviour is fixed by the type given at construction. Mode 0
 * treats each value as an optional error and shows a dialog on the fragment. Any other mode treats
 * the value as a Picture and loads its uri into the fragment's image view with Glide.
 * SinglePhotoPageFragment creates one of each, for its error and picture LiveData.
 */
package viewphoto

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import jp.pelterio.photoprint2.data.db.picture.Picture

class PhotoImageCallback(
    private val fragment: SinglePhotoPageFragment,
    private val type: Int
) : (Any?) -> Unit {

    override operator fun invoke(element: Any?) {
        when (type) {
            0 -> {
                // A null error is ignored, so no dialog appears.
                val error = element as Throwable?
                error?.let {
                    fragment.showErrorDialog(it)
                }
            }
            else -> {
                // Any type other than 0 requires a non-null Picture, and the cast throws for null
                // or any other class.
                val picture = element as Picture
                // The disk cache is turned off but the memory cache stays on, so a reload of the
                // same uri can be served from memory.
                Glide.with(fragment.requireContext())
                    .load(picture.uri)
                    .fitCenter()
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(fragment.binding.imageView as AppCompatImageView)
            }
        }
    }
}
