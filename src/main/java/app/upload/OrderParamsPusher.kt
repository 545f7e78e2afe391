/*
 * A flow collector shared by the three paperUrl observers, with type choosing the handling. Type 0
 * sends order info to the page via setOrderInfo, type 1 logs face-cut events and then empties
 * them, and any other type sends all order parameters plus the token via setAllOrderParameters.
 * The incoming value is cast to what the type expects, so a value of the wrong class throws
 * ClassCastException.
 */
package app.upload

import jp.pelterio.photoprint2.ui.order.OrderFragment
import jsbridge.EvaluateJsCallback
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import logging.Logger

internal class OrderParamsPusher(
    private val type: Int,
    private val fragment: OrderFragment
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val orderInfo = value as OrderInfo
                // Nothing is sent unless the paper size id is set and setTokenResult is true.
                if (orderInfo.paperSizeId.isNotEmpty()) {
                    if (orderInfo.setTokenResult) {
                        Logger.debug()
                        // For example, paper size "L", white edge true, date print false, quantity
                        // 4, max 2 and 3 image types give
                        // window.setOrderInfo('{"paper_size_id":"L",
                        // "white_border_flg":true,"date_print_flg":false,"quantity":4,"max_quantity_per_image":2,"image_type_quantity":3}').
                        fragment.binding.orderWebView.evaluateJavascript(
                            "window.setOrderInfo('{" +
                                    "\"paper_size_id\":\"${orderInfo.paperSizeId}\", " +
                                    "\"white_border_flg\":${orderInfo.isWhiteEdge}," +
                                    "\"date_print_flg\":${orderInfo.isDatePrint}," +
                                    "\"quantity\":${orderInfo.totalQuantity}," +
                                    "\"max_quantity_per_image\":${orderInfo.maxQuantityPerImage}," +
                                    "\"image_type_quantity\":${orderInfo.imageTypeQuantity}" + "}')",
                            EvaluateJsCallback(2)
                        )
                    }
                }
                return
            }
            1 -> {
                val eventSet = value as Set<String>
                for (event in eventSet) {
                    fragment.firebaseEventUtil.logEvent(event, null)
                }
                // Emptying the set emits an empty value, which OrderEventObserver filters out, so
                // each event is logged once per non-empty set.
                fragment.viewModel.paperUrl.update { it.copy(faceCutEvents = emptySet()) }
                return
            }
            else -> {
                // The middle element of the triple is not read; only the order info and the paper
                // id are used.
                val triple = value as Triple<OrderInfo, Any?, Int>
                val orderInfo = triple.first
                val paperId = triple.third
                // A null token counts as empty, and both the paper size id and the token must be
                // non-empty before the parameters are pushed.
                val token = fragment.viewModel.token.value ?: ""
                if (orderInfo.paperSizeId.isNotEmpty() && token.isNotEmpty()) {
                    Logger.debug()
                    fragment.binding.orderWebView.evaluateJavascript(
                        "window.setAllOrderParameters('{" +
                                "\"token\":\"${token}\"," +
                                "\"paper_size_id\":\"${orderInfo.paperSizeId}\"," +
                                "\"white_border_flg\":${orderInfo.isWhiteEdge}," +
                                "\"date_print_flg\":${orderInfo.isDatePrint}," +
                                "\"quantity\":${orderInfo.totalQuantity}," +
                                "\"max_quantity_per_image\":${orderInfo.maxQuantityPerImage}," +
                                "\"image_type_quantity\":${orderInfo.imageTypeQuantity}," +
                                "\"paper_id\":${paperId}}')",
                        EvaluateJsCallback(0)
                    )
                }
                return
            }
        }
    }
}
