/*
 * Identifies one picture by id, used as input to GetTrimmingUseCase.
 */
package app.trimming

data class PictureIdParam(
  val pictureId: String,
)
