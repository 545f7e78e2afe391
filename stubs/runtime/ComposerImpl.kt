// Compose runtime's composer (ComposerImpl is internal in the served runtime) with the members compiled composable
// lambdas call under their R8 names, handing on to the served Composer it wraps.
package runtime

import androidx.compose.runtime.Composer

class ComposerImpl(@JvmField val composer: Composer) {
    fun changedInt(value: Int): Boolean = composer.changed(value)

    fun isSkipping(): Boolean = composer.skipping

    fun skipToGroupEnd() {
        composer.skipToGroupEnd()
    }
}
