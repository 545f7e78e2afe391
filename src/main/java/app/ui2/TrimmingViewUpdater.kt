/*
 * Moves to the main thread so that updateImage redraws the view, whatever thread the caller is on.
 */
package app.ui2

import jp.pelterio.photoprint2.ui.common.TrimmingImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrimmingViewUpdater(private val view: TrimmingImageView) {

  suspend fun update() {
    withContext(Dispatchers.Main) { view.updateImage() }
  }
}
