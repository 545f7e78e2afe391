/*
 * Collects orderInfo from paperUrl, skipping consecutive equal values, into OrderParamsPusher type
 * 0, which pushes it to the page via setOrderInfo.
 */
package app.upload

import jp.pelterio.photoprint2.ui.order.OrderFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class OrderParamsObserver(
    private val fragment: OrderFragment
) {

    suspend fun invoke() {
        fragment.viewModel.paperUrl
            .map { it.orderInfo }
            .distinctUntilChanged()
            .collect(OrderParamsPusher(0, fragment))
    }
}
