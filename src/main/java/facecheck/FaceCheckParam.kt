package facecheck

import jp.pelterio.photoprint2.data.db.picture.Picture

/**
 * Parameter for FaceCheckUseCase.
 *
 * @property picture Domain model of the picture to check
 */
data class FaceCheckParam(
    val picture: Picture
) {
    /**
     * Only the picture is printed, under the label "Param".
     */
    override fun toString(): String = "Param(picture=$picture)"
}
