package app.confirmselect

import jp.pelterio.photoprint2.data.db.picture.Picture

data class UiState2(

    val initialized: Boolean,

    val picture: Picture?,

    val updatedQuantity: Boolean,
) {
    /**
     * Logs print this as UiState, not UiState2.
     */
    override fun toString(): String =
        "UiState(initialized=$initialized, picture=$picture, updatedQuantity=$updatedQuantity)"
}
