package app.upload2

/** SetOrderNumberUseCase's parameter: the number of the order just placed. */
data class OrderNumberValue(val orderNumber: Long)
