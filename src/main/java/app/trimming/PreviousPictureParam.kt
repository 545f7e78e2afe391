/*
 * Input for GetAdjacentPictureUseCase: the current picture id and whether to step backwards.
 */
package app.trimming

data class PreviousPictureParam(
  val pictureId: String,
  val isPrevious: Boolean,
)
