package app.picture.usecase

/** DeleteAllPicturesUseCase's parameter: whether the picture rows go too, not only trimming and upload data. */
data class DeleteAllParam(val deleteAll: Boolean)
