// Stand-in for Glide's DrawableTransitionOptions (Glide is not served; see com/bumptech/glide/Glide.kt):
// the stand-in sets images at once, so a transition is only recorded.
package com.bumptech.glide.load.resource.drawable

class DrawableTransitionOptions private constructor(val crossFade: Boolean) {
    companion object {
        @JvmStatic
        fun withCrossFade() = DrawableTransitionOptions(true)
    }
}
