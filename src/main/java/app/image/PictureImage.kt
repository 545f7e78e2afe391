/*
 * Wraps Glide's Compose subcomposition so the caller sees every load state and the image is drawn
 * only once loading succeeds.
 */
package app.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.GlideSubcomposition
import com.bumptech.glide.integration.compose.RequestState

/**
 * A picture's image, cropped to fill its space, loaded by Glide from model (a content Uri). Each
 * state the load reaches goes to onState; nothing is drawn until it succeeds.
 */
@Composable
fun PictureImage(model: Any?, modifier: Modifier = Modifier, onState: (RequestState) -> Unit) {
    // Glide center-crops the bitmap it delivers. ContentScale.Crop then crops again to the bounds
    // the image is drawn in.
    GlideSubcomposition(model, modifier, { it.centerCrop() }) {
        // This runs during composition, so the same state may be reported again on each
        // recomposition.
        onState(state)
        if (state == RequestState.Success) {
            Image(painter, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}
