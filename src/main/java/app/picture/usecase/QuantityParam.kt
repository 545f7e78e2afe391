/*
 * Input for UpdateQuantityUseCase; a null or empty pictureId means all pictures.
 */
package app.picture.usecase

data class QuantityParam(
    val pictureId: String?,
    val quantity: Int,
) {
    override fun toString(): String = "Param(pictureId=$pictureId, quantity=$quantity)"
}
