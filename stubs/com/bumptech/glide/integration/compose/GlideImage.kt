// Stand-in for Glide's Compose integration (com.github.bumptech.glide:compose, not served): GlideImage
// decodes its model through the stand-in RequestBuilder (com/bumptech/glide/Glide.kt) and shows it;
// a model that can't be decoded shows nothing.
package com.bumptech.glide.integration.compose

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.GlideException

@Composable
fun GlideImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    requestBuilderTransform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
) {
    val context = LocalContext.current
    // Decodes during composition on the calling thread; Glide's GlideImage loads in the background
    // and draws once the image arrives.
    val bitmap = remember(model, requestBuilderTransform) {
        try {
            requestBuilderTransform(Glide.with(context).load(model)).decode().asImageBitmap()
        } catch (e: GlideException) {
            null
        }
    }
    if (bitmap == null) {
        Box(modifier)
    } else {
        Image(bitmap, contentDescription, modifier, alignment, contentScale)
    }
}
