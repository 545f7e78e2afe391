/*
 * Collects paperUrl's faceCutEvents, dropping repeats and empty sets, into OrderParamsPusher type
 * 1, which logs them and then clears the set; that empty emission is filtered out.
 */
package app.upload

import jp.pelterio.photoprint2.ui.order.OrderFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class OrderEventObserver(
    private val fragment: OrderFragment
) {

    suspend fun invoke() {
        fragment.viewModel.paperUrl
            .map { it.faceCutEvents }
            .distinctUntilChanged()
            .filter { it.isNotEmpty() }
            .collect(OrderParamsPusher(1, fragment))
    }
}
