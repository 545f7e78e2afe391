/*
 * Carries one Picture into SelectPictureUseCase; toString labels it Param.
 */
package app.picture.usecase

import jp.pelterio.photoprint2.data.db.picture.Picture

data class PictureParam(
    val picture: Picture,
) {
    override fun toString(): String = "Param(picture=$picture)"
}
