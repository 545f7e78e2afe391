/*
 * Watches the screen's UI state for changes in the cart login status only, and passes each new
 * status to the kind-0 ViewEventHandler. That handler reloads the token when the user is logged in
 * and sets the analytics user id.
 */
package app.beldevio

import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class EventCollector(private val fragment: BeldeVioFragment) {
    suspend operator fun invoke(listenerScope: CoroutineScope) {
        this.fragment.viewModel.uiState5
            .map { state -> state.cartUser }
            .distinctUntilChanged()
            .collect(ViewEventHandler(this.fragment, 0))
    }
}
