package facecheck

/** The confirm screen's options and flags that PrintSettingsWithEventUseCase saves. */
data class ConfirmSelectParam(
    val isWhiteSpaceChecked: Boolean,
    val isDatePrintChecked: Boolean,
    val isDatePrintCheckedCalendar: Boolean,
    val isFirstConfirmSelectPhoto: Boolean,
    val isShowTutorialDialog: Boolean
)
