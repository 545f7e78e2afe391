/*
 * Read-only extension properties give SelectPhotoUiState's fields their other names, and the copy
 * overload turns those names back into a call to the generated copy. Its defaults chain:
 * isLoadEnabled follows the isDatePrintChecked argument, and isWebViewShown and startUrl follow
 * dialog. So dialog = null gives isOpenWebViewDialog false and an empty dialogStartUrl. Fields the
 * overload lacks, such as pictures, keep their values.
 */
package app.confirmselect

// The names under which the list screen and its view model's routines read and write
// SelectPhotoUiState's fields.

val SelectPhotoUiState.selectedList get() = pictures
/**
 * Each getter reads its field anew on every access, so these names hold no state of their own.
 */
val SelectPhotoUiState.isOpenAll get() = isWhiteSpaceChecked
val SelectPhotoUiState.isSmallAll get() = isDatePrintChecked
val SelectPhotoUiState.printSizeName get() = paperSizeId

/** The web view dialog's start URL while it is open, else null. */
val SelectPhotoUiState.dialog: String? get() = if (isOpenWebViewDialog) dialogStartUrl else null

/**
 * copy under those names: isLoadEnabled is the date print, dialog the web view dialog's start URL
 * (null closes it), also as isWebViewShown and startUrl. The generated copy serves the calls with
 * the fields' own names.
 */
fun SelectPhotoUiState.copy(
    isWhiteSpaceChecked: Boolean = this.isWhiteSpaceChecked,
    isDatePrintChecked: Boolean = this.isDatePrintChecked,
    isFirstConfirmSelectPhoto: Boolean = this.isFirstConfirmSelectPhoto,
    isShowTutorialDialog: Boolean = this.isShowTutorialDialog,
    isNowDateLoading: Boolean = this.isNowDateLoading,
    paperSizeId: String = this.paperSizeId,
    isLoadEnabled: Boolean = isDatePrintChecked,
    dialog: String? = this.dialog,
    isWebViewShown: Boolean = dialog != null,
    startUrl: String = dialog ?: "",
) = copy(
    isWhiteSpaceChecked = isWhiteSpaceChecked,
    isDatePrintChecked = isLoadEnabled,
    isFirstConfirmSelectPhoto = isFirstConfirmSelectPhoto,
    isShowTutorialDialog = isShowTutorialDialog,
    isNowDateLoading = isNowDateLoading,
    paperSizeId = paperSizeId,
    isOpenWebViewDialog = isWebViewShown,
    dialogStartUrl = startUrl,
)
