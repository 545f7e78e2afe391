package app.selectphoto

import jp.pelterio.photoprint2.common.enums.SelectPhotoActionMode

/**
 * The photo selection screen's load state as the shared mapping collector reads it: whether media
 * access is granted, the pictures are loaded and the screen is resumed, the action mode and the
 * content shown.
 */
data class SelectPhotoUiState(
    val isPermissionGranted: Boolean = false,
    val isDataLoaded: Boolean = false,
    val isScreenResumed: Boolean = false,
    val actionMode: SelectPhotoActionMode = SelectPhotoActionMode.SELECT,
    val content: Any? = null,
)

/** Whether the photo screen is in selection mode. */
data class PhotoSelectionState(val isSelectionMode: Boolean = true)
