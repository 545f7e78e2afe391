// Stand-in for Glide's Compose integration (not served): GlideSubcomposition decodes its model through the
// stand-in RequestBuilder (com/bumptech/glide/Glide.kt) and gives its content the request's state and a painter
// of the image.
package com.bumptech.glide.integration.compose

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.GlideException

sealed class RequestState {
    object Loading : RequestState()
    object Success : RequestState()
    object Failure : RequestState()
}

interface GlideSubcompositionScope {
    val state: RequestState
    val painter: Painter
}

@Composable
fun GlideSubcomposition(
    model: Any?,
    modifier: Modifier = Modifier,
    requestBuilderTransform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
    content: @Composable GlideSubcompositionScope.() -> Unit,
) {
    val context = LocalContext.current
    val image: ImageBitmap? = remember(model, requestBuilderTransform) {
        try {
            requestBuilderTransform(Glide.with(context).load(model)).decode().asImageBitmap()
        } catch (e: GlideException) {
            null
        }
    }
    val scope = object : GlideSubcompositionScope {
        // Loading is never given, since the decode has already ended here; Glide's
        // GlideSubcomposition first composes its content with Loading until the request finishes.
        override val state = if (image == null) RequestState.Failure else RequestState.Success
        override val painter = if (image == null) ColorPainter(Color.Transparent) else BitmapPainter(image)
    }
    Box(modifier) { scope.content() }
}
