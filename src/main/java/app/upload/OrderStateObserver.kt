/*
 * Runs one of three order page collectors as a suspend function of a scope, chosen by the kind
 * given at construction.
 */
package app.upload

import jp.pelterio.photoprint2.ui.order.OrderFragment
import kotlinx.coroutines.CoroutineScope

/**
 * One of the three collectors that OrderLaunchCoroutine launches while the order page's view is
 * started: kind 0 pushes the order info (setOrderInfo), 1 logs the face-cut events, 2 pushes all order
 * parameters (setAllOrderParameters).
 */
class OrderStateObserver(private val fragment: OrderFragment, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * Any kind other than 0 or 1, negative kinds included, falls through to
     * OrderParameterObserver.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> OrderParamsObserver(fragment).invoke()
        1 -> OrderEventObserver(fragment).invoke()
        else -> OrderParameterObserver(fragment).invoke()
    }
}
