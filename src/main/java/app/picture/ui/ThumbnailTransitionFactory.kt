/*
 * Maps a builder to a configured one, using the stored width and height and h_2.HIGH.
 */
package app.picture.ui

import E3.l_2
import N3.b_2
import com.bumptech.glide.h_2
import com.bumptech.glide.k_2

class ThumbnailTransitionFactory(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val mode: Int,
) : (k_2) -> k_2 {
    override fun invoke(builder: k_2): k_2 {
        // Mode 0 also applies e(l_2.b) and q(false). Any other mode uses the shorter chain.
        return when (mode) {
            0 -> builder.b()
                .j(width, height)
                .f()
                .k(h_2.HIGH)
                .e(l_2.b)
                .q(false)
                .G(b_2.b())

            else -> builder.b()
                .j(width, height)
                .f()
                .k(h_2.HIGH)
                .G(b_2.b())
        }
    }
}
