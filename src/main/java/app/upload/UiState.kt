/*
 * Immutable value holder whose equality and copy come from being a data class.
 */
package app.upload

data class UiState(
    val isFirstSignUpComplete: Boolean,
    val orderInfo: OrderInfo,
    val isSetAllOrderParameters: Boolean,
    val paperId: Int,
    val faceCutEvents: Set<Any>
)
