/*
 * Carries a list of Pictures into DeletePicturesUseCase; toString labels it Param.
 */
package app.picture.usecase

import jp.pelterio.photoprint2.data.db.picture.Picture

data class PicturesParam(
    val pictures: List<Picture>,
) {
    override fun toString(): String = "Param(pictures=$pictures)"
}
