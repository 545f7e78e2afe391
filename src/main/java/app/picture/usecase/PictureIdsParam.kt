/*
 * Parameter holding a read-only list of picture IDs for DeletePictureDataUseCase.
 */
package app.picture.usecase

data class PictureIdsParam(
    val pictureIds: List<String>
) {
    override fun toString(): String = "Param(pictureIds=$pictureIds)"
}
