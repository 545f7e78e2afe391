// Stand-in for Glide's RequestOptions (Glide is not served; see com/bumptech/glide/Glide.kt).
package com.bumptech.glide.request

import android.widget.ImageView

/**
 * Records a scale type, where Glide's centerCrop and fitCenter add bitmap transformations.
 */
class RequestOptions {
    var width = 0
        private set
    var height = 0
        private set
    var scaleType: ImageView.ScaleType? = null
        private set

    fun override(width: Int, height: Int) = apply { this.width = width; this.height = height }
    fun centerCrop() = apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    fun fitCenter() = apply { scaleType = ImageView.ScaleType.FIT_CENTER }
}
