/*
 * Draws AlbumItem for a caller holding a ComposerImpl and changed flags. It invokes the composable
 * lambda as a plain function of the inner Composer and those flags.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.core.AlbumItem
import jp.pelterio.photoprint2.data.repository.album.Album
import runtime.ComposerImpl

/**
 * The album screens' composables in the compiled form that the Compose compiler output calls: with the composer
 * and the changed flags passed by hand.
 */
object GalleryItems {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun albumItem(album: Album, onSelect: Function1<*, *>, selected: Boolean, modifier: Modifier?, composer: ComposerImpl, changed: Int) {
        // onSelect arrives with erased types and is cast back to (Album) -> Unit; a null modifier
        // becomes the empty Modifier.
        val content: @Composable () -> Unit = { AlbumItem(album, onSelect as (Album) -> Unit, selected, modifier ?: Modifier) }
        (content as (Composer, Int) -> Unit)(composer.composer, changed)
    }
}
