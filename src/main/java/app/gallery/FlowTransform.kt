/*
 * Each value passes through one branch picked by the fixed stage number. Some branches only
 * filter: they drop empty lists or sets, false booleans, or pairs and triples whose flag is false.
 * Others turn a state object into one field, a Pair or a Triple. No state is kept between values.
 * Each cast assumes the upstream flow sends the type that stage expects.
 */
package app.gallery

import app.confirmselect.ConfirmSelectPhotoUiState
import app.confirmselect.SelectPhotoUiState as UiState
import app.confirmselect.NumberPickState as UiState2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector shared by several flow operators; [stage] selects the filter or mapping
 * applied to each value before it is forwarded to [downstream].
 */
class FlowTransform(
    private val downstream: FlowCollector<Any?>,
    private val stage: Int,
) : FlowCollector<Any?> {
    /**
     * A value of the wrong type throws ClassCastException before downstream sees it; nothing is
     * emitted in that case.
     */
    override suspend fun emit(value: Any?) {
        when (stage) {
            0 -> {
                // An empty list is dropped; a list with one item goes on unchanged.
                if ((value as List<*>).isNotEmpty()) downstream.emit(value)
            }
            3 -> downstream.emit((value as UiState).isShowTutorialDialog)
            4 -> {
                // The whole pair goes on, not just its second item, and only when first is true; a
                // non-Boolean first throws.
                val isFirst = (value as Pair<*, *>).first as Boolean
                if (isFirst) downstream.emit(value)
            }
            // Builds the flag-first Pair shape that the pair filters test and that the branch
            // below unwraps.
            5 -> downstream.emit((value as UiState).run { Pair(initialized, pictures) })
            // Unwraps a pair and forwards only its second item.
            6 -> downstream.emit((value as Pair<*, *>).second)
            7 -> downstream.emit((value as UiState).totalQuantity)
            8 -> downstream.emit((value as UiState).totalPrice)
            9 -> downstream.emit((value as UiState).run { Pair(isWhiteSpaceChecked, pictures) })
            10 -> downstream.emit((value as UiState).run { Pair(pictureTrimmings, pictures) })
            11 -> downstream.emit((value as UiState).run { Pair(isDatePrintChecked, pictures) })
            12 -> downstream.emit((value as UiState).run { Pair(isNowDateLoading, totalQuantity) })
            13 -> {
                val isFirst = (value as Pair<*, *>).first as Boolean
                if (isFirst) downstream.emit(value)
            }
            14 -> {
                val state = value as UiState
                downstream.emit(Pair(state.isOpenWebViewDialog, state.dialogStartUrl))
            }
            15 -> {
                val it2 = value as Boolean
                // A true value passes and a false one is dropped.
                if (it2) downstream.emit(value)
            }
            16 -> downstream.emit((value as UiState).isFirstConfirmSelectPhoto)
            17 -> {
                val isFirst = (value as Pair<*, *>).first as Boolean
                if (isFirst) downstream.emit(value)
            }
            18 -> {
                val state = value as ConfirmSelectPhotoUiState
                downstream.emit(Pair(state.openWebViewDialog, state.dialogStartUrl))
            }
            19 -> {
                val it2 = value as Boolean
                if (it2) downstream.emit(value)
            }
            20 -> downstream.emit((value as ConfirmSelectPhotoUiState).firstConfirmSelectPhoto)
            21 -> downstream.emit((value as ConfirmSelectPhotoUiState).nowDateLoading)
            22 -> {
                val isFirst = (value as Pair<*, *>).first as Boolean
                if (isFirst) downstream.emit(value)
            }
            // This state type has a singular picture field, unlike the pictures list above.
            23 -> downstream.emit((value as UiState2).run { Pair(initialized, picture) })
            24 -> downstream.emit((value as Pair<*, *>).second)
            25 -> downstream.emit((value as app.upload.UiState).orderInfo)
            26 -> {
                // An empty set is dropped.
                if ((value as Set<*>).isNotEmpty()) downstream.emit(value)
            }
            27 -> downstream.emit((value as app.upload.UiState).faceCutEvents)
            28 -> {
                // The whole triple goes on only when its second item is true.
                if ((value as Triple<*, *, *>).second as Boolean) downstream.emit(value)
            }
            else -> {
                // Handles every stage without its own branch, including 1, 2 and any number above
                // 28, and builds the triple the filter above checks.
                val state = value as app.upload.UiState
                downstream.emit(
                    Triple(
                        state.orderInfo,
                        state.isSetAllOrderParameters,
                        state.paperId,
                    ),
                )
            }
        }
    }
}
