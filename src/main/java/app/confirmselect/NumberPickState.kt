/*
 * Immutable state for the number picker: a load flag, an optional picture and a quantity-update
 * flag, changed only through copy().
 */
package app.confirmselect

import jp.pelterio.photoprint2.data.db.picture.Picture

data class NumberPickState(

    val initialized: Boolean,

    val picture: Picture?,

    val updatedQuantity: Boolean,
) {
    /**
     * Logs print this as UiState.
     */
    override fun toString(): String =
        "UiState(initialized=$initialized, picture=$picture, updatedQuantity=$updatedQuantity)"
}
