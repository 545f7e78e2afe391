// Stand-in for Glide's DiskCacheStrategy and GlideException (Glide is not served; see com/bumptech/glide/Glide.kt).
package com.bumptech.glide.load.engine

class DiskCacheStrategy private constructor(val name: String) {
    companion object {
        @JvmField val ALL = DiskCacheStrategy("ALL")
        @JvmField val NONE = DiskCacheStrategy("NONE")
        @JvmField val DATA = DiskCacheStrategy("DATA")
        @JvmField val RESOURCE = DiskCacheStrategy("RESOURCE")
        @JvmField val AUTOMATIC = DiskCacheStrategy("AUTOMATIC")
    }
}

class GlideException(message: String, cause: Throwable? = null) : Exception(message, cause)
