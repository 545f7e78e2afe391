/*
 * Builds the photo order screen. OrderScreen collects the view model's state and trimmed-ratio
 * flows, picks a paper aspect ratio from the paper size id, and passes everything to OrderContent
 * as plain values and callbacks. OrderContent stacks the picture list with its bottom bar, a
 * dimming scrim and a print-setting panel. It then shows the tutorial, face-check progress and
 * face-check result dialogs purely from flags in the UI state. A local disabled flag tracks
 * whether the panel is expanded, and it must be cleared whenever the panel closes or one of those
 * dialogs appears.
 */
package app.core

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.confirmselect.ConfirmSelectPhotoUiState
import app.confirmselect.ConfirmSelectPhotoViewModel2
import app.confirmselect.cancelFaceCheck
import app.confirmselect.cancelSettlement
import app.confirmselect.confirmSettlement
import app.confirmselect.onAllPicturesChosen
import app.confirmselect.onGuideDialogClosed
import app.confirmselect.orderProgress
import app.confirmselect.revertSettlement
import app.confirmselect.selectedSizes
import app.confirmselect.setFaceCutCompletedDialogState
import app.confirmselect.setIsDatePrintChecked
import app.confirmselect.setIsWhiteSpaceChecked
import app.confirmselect.setPanelExpanded
import app.confirmselect.startDecideTrimRect
import app.confirmselect.trimmedRatios
import app.confirmselect.updateAllPapersTrimmingMethod
import app.confirmselect.updatePictureQuantity
import app.confirmselect.FaceCutCompletedDialogState as FaceCutDialog
import jp.pelterio.photoprint2.R

@Composable
fun OrderScreen(
    viewModel: ConfirmSelectPhotoViewModel2,
    onNavigateToTrimming: (String) -> Unit,
    onNavigateToOrder: () -> Unit,
    onDismiss: () -> Unit,
    onFirstAction: (String) -> Unit,
    onSecondAction: (String) -> Unit,
    onThirdAction: (String) -> Unit
) {
    val uiState by viewModel.state.collectAsState()
    // True only once the state is initialized and the list is empty, so an empty list before
    // loading does not count as every picture being chosen.
    val allPicturesChosen = uiState.initialized && uiState.pictures.isEmpty()

    // The effect restarts only when the derived flag changes, so the view model hears about each
    // transition once, including the change back to false.
    LaunchedEffect(allPicturesChosen) {
        viewModel.onAllPicturesChosen(allPicturesChosen)
    }

    // Once the close callback sets this to true, the guide dialog stays hidden while this
    // composable remains composed, even if showGuideDialog is still true; a false value from the
    // callback keeps it showing.
    val showDialog = remember { mutableStateOf(false) }
    if (uiState.showGuideDialog && !showDialog.value) {
        GuideDialog(null) {
            viewModel.onGuideDialogClosed(it)
            showDialog.value = it
        }
    }

    // Both lookups read the latest collected map and return null for a picture id with no recorded
    // ratio.
    val originalRatioOf = { pictureId: String -> uiState.pictureRatios[pictureId] }

    val trimmedRatios by viewModel.trimmedRatios.collectAsState()
    val trimmedRatioOf = { pictureId: String -> trimmedRatios[pictureId] }

    // 用紙サイズごとの縦横比
    val paperRatio: Float = when (uiState.paperSizeId) {
        "L", "2L" -> 1.427f
        "6P" -> 1.25f
        "KG", "LW" -> 1.49f
        "DSC" -> 1.33f
        "SQS" -> 1.0f
        "W6P" -> 1.5f
        else -> 1.427f
    }

    // Arguments are positional and must follow OrderContent's parameter order: onThirdAction fills
    // onSelectTrimming and onSecondAction fills toTrimmingAt. For paperRatio, any paper size id
    // not listed above falls back to the same value as "L" and "2L".
    OrderContent(
        uiState,
        viewModel.orderProgress.isDone,
        onNavigateToOrder,
        onNavigateToTrimming,
        viewModel::setIsDatePrintChecked,
        viewModel::setIsWhiteSpaceChecked,
        viewModel::updatePictureQuantity,
        onThirdAction,
        viewModel::isWarningPrintSize,
        onDismiss,
        onSecondAction,
        { viewModel.startDecideTrimRect() },
        { viewModel.confirmSettlement() },
        { viewModel.revertSettlement() },
        { viewModel.cancelSettlement() },
        { viewModel.cancelFaceCheck() },
        { viewModel.setFaceCutCompletedDialogState(FaceCutDialog.NONE) },
        { method -> viewModel.updateAllPapersTrimmingMethod(method) },
        { expanded -> viewModel.setPanelExpanded(expanded) },
        viewModel.selectedSizes.value.paperSizeId == "SQS",
        originalRatioOf,
        trimmedRatioOf,
        paperRatio
    )
}

@Composable
fun OrderContent(
    uiState: ConfirmSelectPhotoUiState,
    isDone: Boolean,
    onNavigateToOrder: () -> Unit,
    onNavigateToTrimming: (String) -> Unit,
    setDatePrintChecked: (Boolean) -> Unit,
    setWhiteSpaceChecked: (Boolean) -> Unit,
    updatePictureQuantity: (String, Int) -> Unit,
    onSelectTrimming: (String) -> Unit,
    isWarningPrintSize: (String) -> Boolean,
    onDismiss: () -> Unit,
    toTrimmingAt: (String) -> Unit,
    startDecideTrimRect: () -> Unit,
    confirmSettlement: () -> Unit,
    revertSettlement: () -> Unit,
    cancelSettlement: () -> Unit,
    cancelFaceCheck: () -> Unit,
    closeFaceCutDialog: () -> Unit,
    updateAllPapersTrimmingMethod: (String) -> Unit,
    onPanelExpandedChange: (Boolean) -> Unit,
    isSquarePaperSizeSelected: Boolean,
    originalRatioOf: (String) -> Float?,
    trimmedRatioOf: (String) -> Float?,
    paperRatio: Float
) {
    // True while the print-setting panel is expanded. It drives both the scrim and the panel's
    // expanded argument, and it lives outside the view model.
    var disabled by remember { mutableStateOf(false) }

    // This is true whenever any of the three face-check dialogs is due to be shown.
    val ready = uiState.showTutorialDialog || uiState.faceCheckInProgress ||
            uiState.faceCutCompletedDialogState != FaceCutDialog.NONE

    LaunchedEffect(ready) {
        // ダイアログ表示フラグが変化し、trueになった時だけ実行
        if (ready) {
            // Only the local flag is cleared, which removes the scrim behind the dialog;
            // onPanelExpandedChange is not called on this path.
            disabled = false
        }
    }

    // Children are drawn in order: the Scaffold, then the scrim, then the panel. The scrim
    // therefore covers the list and the bottom bar but never the panel.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Scaffold(
            bottomBar = {
                OrderBottomBar(uiState, isDone, onNavigateToOrder)
            }
        ) { padding ->
            PictureListScreen(
                uiState,
                padding,
                startDecideTrimRect,
                updateAllPapersTrimmingMethod,
                onNavigateToTrimming,
                updatePictureQuantity,
                onSelectTrimming,
                isWarningPrintSize,
                toTrimmingAt,
                originalRatioOf,
                trimmedRatioOf,
                paperRatio
            )
        }

        // 展開中は背面を半透明で覆う
        if (disabled) {
            // The 40 dp top padding leaves a strip at the top uncovered. The indication is null,
            // so a tap shows no ripple.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(top = 40.dp)
                    .background(Color(0x80000000))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Tapping the scrim collapses the panel in both places, the view model and
                        // the local flag, so they stay in step.
                        onPanelExpandedChange(false)
                        disabled = false
                    }
            )
        }

        PrintSettingPanel(
            Modifier.align(Alignment.BottomCenter),
            disabled,
            { expanded ->
                onPanelExpandedChange(expanded)
                // Every expand or collapse from the panel updates the view model and the local
                // flag together.
                disabled = expanded
            },
            onDismiss
        ) {
            // The content receives onPanelExpandedChange for the view model and a separate lambda
            // that clears only the local flag. These are two independent paths.
            PrintSettingContent(
                uiState,
                setDatePrintChecked,
                setWhiteSpaceChecked,
                onPanelExpandedChange,
                confirmSettlement,
                toTrimmingAt,
                { disabled = false }
            )
        }
    }

    if (uiState.showTutorialDialog) {
        // Square paper ("SQS") uses its own title and message strings; every other size uses the
        // generic ones.
        val title = if (isSquarePaperSizeSelected) {
            stringResource(R.string.face_check_offer_title_square)
        } else {
            stringResource(R.string.face_check_offer_title)
        }
        val message = if (isSquarePaperSizeSelected) {
            stringResource(R.string.face_check_offer_message_square)
        } else {
            stringResource(R.string.face_check_offer_message)
        }
        TutorialDialog(
            title,
            stringResource(R.string.face_check_start),
            stringResource(R.string.face_check_later),
            message,
            null,
            revertSettlement,
            cancelSettlement
        )
    }

    if (uiState.faceCheckInProgress) {
        // The pair is nullable. Before any progress arrives, the dialog shows 0 and 0.
        val progress = uiState.faceCheckProgress
        FaceCheckProgressDialog(
            stringResource(R.string.face_check_progress_title),
            progress?.first ?: 0,
            progress?.second ?: 0,
            stringResource(R.string.face_check_cancel),
            null,
            cancelFaceCheck
        )
    }

    // 完了後のダイアログ（エラーなし）
    if (uiState.faceCutCompletedDialogState == FaceCutDialog.NO_ERROR) {
        // Closing sets the dialog state to NONE, which also makes ready false again.
        ConfirmDialog(
            stringResource(R.string.face_check_result_title),
            stringResource(R.string.face_check_result_none),
            stringResource(R.string.face_check_result_ok),
            null,
            closeFaceCutDialog
        )
    }

    // 不備があった場合のダイアログ表示
    if (uiState.faceCutCompletedDialogState == FaceCutDialog.HAS_ERROR) {
        // The count is the size of the id list, so ids with no matching picture are still counted.
        val errorCount = uiState.faceCutPictureIds.size
        // faceCutPictureIds に含まれる画像の中から最初にあるものを取得
        val errorPicture = uiState.pictures.firstOrNull {
            uiState.faceCutPictureIds.contains(it.pictureId)
        }
        // With no matching picture, both images fall back to Uri.EMPTY and both ratios become
        // null.
        val originalImage = errorPicture?.thumbnailUri ?: Uri.EMPTY
        val trimImage = errorPicture?.trimmedUri ?: Uri.EMPTY
        val originalRatio = if (errorPicture != null) originalRatioOf(errorPicture.pictureId) else null
        val trimmedRatio = if (errorPicture != null) trimmedRatioOf(errorPicture.pictureId) else null

        // isSettled and paperRatio are forwarded so the dialog can lay out the trimmed preview
        // against the selected paper.
        ImageConfirmDialog(
            stringResource(R.string.face_check_result_title),
            stringResource(R.string.face_check_result_count, errorCount),
            originalImage,
            stringResource(R.string.face_check_result_ok),
            null,
            closeFaceCutDialog,
            uiState.isSettled,
            paperRatio,
            trimImage,
            originalRatio,
            trimmedRatio
        )
    }
}
