/*
 * Parameter holding a mutable ArrayList of picture IDs for DeletePictureDataListUseCase.
 */
package app.picture.usecase

data class PictureIdListParam(
    val pictureIds: ArrayList<String>
) {
    override fun toString(): String = "Param(pictureIds=$pictureIds)"
}
