/*
 * Computes a box size for one image at a given aspect ratio, fitted to the width the incoming
 * constraints allow, and passes that size, imageUri, onClick and a cached
 * ThumbnailTransitionFactory to H4.a_2.a. The ratio is first inverted when the ratio hints are
 * below one. The side that is at least as long as the other gets one extra unit of padding. When
 * drawBorder is set, a box that is the image plus twice its padding is emitted before the image,
 * and the image is shrunk by that padding. Otherwise the image fills the available width. The
 * transition factory is kept in the composer slot and rebuilt only when either pixel dimension
 * changes.
 */
package app.picture.ui

import B0.s0_2
import C.u_2
import Q.q_2
import android.net.Uri
import c0.m_2
import j0.A_2
import j0.n_2
import y0.J_2

class AspectRatioImage(
    @JvmField val widthRatio: Float?,
    @JvmField val heightRatio: Float?,
    @JvmField val ratio: Float,
    @JvmField val drawBorder: Boolean,
    @JvmField val imageUri: Uri,
    @JvmField val onClick: () -> Unit,
) : Q8.l_2 {
    override fun c(scopeValue: Any?, composerValue: Any?, changedValue: Any?): Any {
        val scope = scopeValue as u_2
        val composer = composerValue as q_2
        val changed = (changedValue as Number).toInt()
        // The result is changed unchanged when its bits 6 are already set; otherwise bit 4 or bit
        // 2 is ORed in, depending on composer.f(scope).
        val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
        // When the masked dirty bits equal 18 and composer.C() is true, composer.T() is called and
        // no size is computed.
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.T()
        } else {
            val constraints = scope.b
            // Available width in dp, unbounded when the constraints have no maximum width
            val cw = if (W0.a_2.d(constraints)) scope.a.j0(W0.a_2.h(constraints)) else Float.POSITIVE_INFINITY
            var r = ratio
            // A positive widthRatio decides alone; heightRatio is checked only when widthRatio is
            // null or not positive. For example, widthRatio 0.75 with ratio 1.5 gives r = 1/1.5 ≈
            // 0.667.
            val shouldInvert = if (widthRatio != null && widthRatio > 0f) {
                widthRatio < 1f
            } else if (heightRatio != null && heightRatio > 0f && heightRatio < 1f) {
                true
            } else {
                false
            }
            if (shouldInvert) r = 1f / r

            val basePadding = 3f

            // At r == 1 both paddings become 4; otherwise only the longer side gets 4 and the
            // other keeps 3.
            val horizontalPadding = if (r >= 1f) {
                basePadding + 1f
            } else {
                basePadding
            }
            val verticalPadding = if (r <= 1f) {
                basePadding + 1f
            } else {
                basePadding
            }

            val imageWidth: Float
            val imageHeight: Float
            // With cw 360 and r 1.5, horizontal padding is 4, so the image is 352 by about 234.7.
            // With r 0.5, the width is used as the height: 352 high and 176 wide.
            if (r >= 1f) {
                val paddingSum = 2 * horizontalPadding
                imageWidth = (cw - paddingSum)
                imageHeight = imageWidth / r
            } else {
                val paddingSum = 2 * verticalPadding
                imageHeight = (cw - paddingSum)
                imageWidth = r * imageHeight
            }

            composer.Y(1243818996)
            // The border box is the image plus twice each padding, which is 360 by about 242.7 in
            // the r 1.5 example.
            if (drawBorder) {
                C.n_2.a(
                    androidx.compose.foundation.a_2.a(
                        androidx.compose.foundation.layout.c_2.j(
                            imageWidth + (2 * horizontalPadding),
                            imageHeight + (2 * verticalPadding)
                        ),
                        n_2.d,
                        A_2.a
                    ),
                    composer,
                    0
                )
            }
            composer.p(false)
            val fitWidth: Float
            val fitHeight: Float
            // Without a border the whole width is used, so r 1.5 and cw 360 give 360 by 240.
            if (r >= 1f) {
                fitWidth = cw
                fitHeight = cw / r
            } else {
                fitWidth = r * cw
                fitHeight = cw
            }
            val w = if (drawBorder) imageWidth else fitWidth
            val h = if (drawBorder) imageHeight else fitHeight
            // widthPx and heightPx are Ints from density.O, and those Ints are what the factory
            // receives.
            val density = composer.j(s0_2.h) as W0.c_2
            val widthPx = density.O(w)
            val heightPx = density.O(h)

            val imageModifier: m_2 = androidx.compose.foundation.a_2.d(
                androidx.compose.foundation.layout.c_2.j(w, h),
                false,
                null,
                onClick,
                15
            )
            val contentScale: J_2 = y0.i.b
            composer.Y(1243881609)
            // composer.d reports whether each pixel value differs from the stored one, so the
            // factory is rebuilt only after a size change or when the slot holds Q.l_2.a.
            val invalid = composer.d(widthPx) or composer.d(heightPx)
            var transitionFactory = composer.N()
            if (invalid || transitionFactory === Q.l_2.a) {
                transitionFactory = ThumbnailTransitionFactory(widthPx, heightPx, 0)
                composer.j0(transitionFactory)
            }
            @Suppress("UNCHECKED_CAST")
            val transform = transitionFactory as (com.bumptech.glide.k_2) -> com.bumptech.glide.k_2
            composer.p(false)
            H4.a_2.a(
                imageUri,
                imageModifier,
                contentScale,
                transform,
                composer,
                24624,
                0,
                1000
            )
        }
        return Unit
    }
}
