/*
 * Input for DeletePictureUseCase: which picture, and whether its picture record is also deleted.
 */
package app.trimming

data class DeletePictureParam(
  val pictureId: String,
  val isDeletePicture: Boolean,
)
