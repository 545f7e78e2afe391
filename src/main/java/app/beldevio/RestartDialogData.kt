package app.beldevio

/**
 * What the start-over dialog shows: the code of the stored paper size and the number of
 * photos selected for it.
 */
data class RestartDialogData(
    val sizeCode: String,
    val selectedCount: String,
)
