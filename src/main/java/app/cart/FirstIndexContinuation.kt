package app.cart

/** UploadProjectUseCase's result: the project sent to the cart, and whether it was sent. */
data class FirstIndexContinuation(val projectId: Int, val completed: Boolean)
