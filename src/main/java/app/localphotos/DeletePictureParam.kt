/*
 * Carries the single picture that DeletePictureUseCase removes.
 */
package app.localphotos

import jp.pelterio.photoprint2.data.db.picture.Picture

data class DeletePictureParam(val picture: Picture) {
    override fun toString(): String = "Param(picture=$picture)"
}
