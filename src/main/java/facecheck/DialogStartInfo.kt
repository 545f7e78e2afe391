/*
 * Immutable holder whose extra getters return constructor values under other names, so both names
 * always agree. Data-class equality and copy use only the five constructor values.
 */
package facecheck

/**
 * The confirm screen's saved print options as PrintSettingsUseCase reads them: date print, white
 * border, the face-cut filter, the paper size and whether the tutorial is still to be shown.
 */
data class DialogStartInfo(
    val isDatePrintChecked: Boolean,
    val isWhiteSpaceChecked: Boolean,
    val isFaceCutFilterEnabled: Boolean,
    val paperSizeId: String,
    val isShowTutorialDialog: Boolean,
) {
    // The names under which the Compose screen's view model reads them.
    val isSetDate get() = isDatePrintChecked
    val isWhiteSpaces get() = isWhiteSpaceChecked
    /**
     * paperSizeName returns the ID itself, not a looked-up name.
     */
    val paperSizeName get() = paperSizeId

    /** The first visit is the one that still shows the confirm screen's tutorial. */
    val isFirstConfirmSelectPhoto get() = isShowTutorialDialog
}
