/*
 * Sends order info, paper size id and paper id from paperUrl to OrderParamsPusher type 2, but only
 * when they change and the paper size id is non-empty; that type's else branch pushes them with
 * the token.
 */
package app.upload

import jp.pelterio.photoprint2.ui.order.OrderFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class OrderParameterObserver(
    private val fragment: OrderFragment
) {

    suspend fun invoke() {
        fragment.viewModel.paperUrl
            .map { Triple(it.orderInfo, it.orderInfo.paperSizeId, it.paperId) }
            .distinctUntilChanged()
            .filter { it.first.paperSizeId.isNotEmpty() }
            .collect(OrderParamsPusher(2, fragment))
    }
}
