/*
 * Maps uiState5 to its paper size, with null becoming an empty string, and passes each distinct
 * value to BeldeVioMenuCollector, which updates the menu views.
 */
package app.beldevio

import android.view.Menu
import android.view.MenuItem
import android.view.View
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class MenuFlowCollector(
    private val fragment: BeldeVioFragment,
    private val item: MenuItem,
    private val menu: Menu,
    private val view: View
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without distinctUntilChanged, every state change that keeps the same paper size would
        // redo the view updates.
        fragment.viewModel.uiState5.map { it.paperSize.orEmpty() }
            .distinctUntilChanged()
            .collect(BeldeVioMenuCollector(fragment, item, menu, view))
    }
}
