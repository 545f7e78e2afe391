package app.trimming

/**
 * The ids of the selected pictures in their order, with their count: the trimming screen pages through
 * them and shows "position / count".
 */
data class PictureIdsCount(
    val count: Int,
    val pictureIds: List<String>,
)
