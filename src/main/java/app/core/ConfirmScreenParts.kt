/*
 * Mostly stateless Compose parts of the confirm screen. They read ConfirmSelectPhotoUiState and
 * report every user action through callbacks, so the caller owns every change. PictureListScreen
 * filters and scrolls the list and hands each picture to PictureRow, which uses QuantityStepper.
 * steppedQuantity and the MIN_QUANTITY..MAX_QUANTITY bounds keep every stepped value in range. The
 * dialogs ignore back presses and outside taps, so they leave only when the caller stops composing
 * them after one of their buttons.
 */
package app.core

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.confirmselect.ConfirmSelectPhotoUiState
import app.permission.ui.TrimScreenContent
import app.theme.LocalAppColors
import com.bumptech.glide.integration.compose.GlideImage
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.data.db.picture.Picture

// The parts of the Compose confirm screen (OrderScreen): the list of the selected pictures, the
// order bar, the print settings panel and the face-check dialogs.

/** The quantity a row's stepper can set. */
const val MIN_QUANTITY = 1
/**
 * PictureContent's picker writes 999 as its own literal, so a change here does not reach it.
 */
const val MAX_QUANTITY = 999

/** The next quantity for a step of delta, kept within MIN_QUANTITY..MAX_QUANTITY. */
fun steppedQuantity(quantity: Int, delta: Int) = (quantity + delta).coerceIn(MIN_QUANTITY, MAX_QUANTITY)

/**
 * The selected pictures, or a progress indicator until they are loaded. With the face-cut filter
 * on, only the pictures whose faces may be cut are listed. The picture the state asks for is
 * scrolled to, and startDecideTrimRect then clears the request.
 */
@Composable
fun PictureListScreen(
    uiState: ConfirmSelectPhotoUiState,
    padding: PaddingValues,
    startDecideTrimRect: () -> Unit,
    updateAllPapersTrimmingMethod: (String) -> Unit,
    onNavigateToTrimming: (String) -> Unit,
    updatePictureQuantity: (String, Int) -> Unit,
    onSelectTrimming: (String) -> Unit,
    isWarningPrintSize: (String) -> Boolean,
    toTrimmingAt: (String) -> Unit,
    originalRatioOf: (String) -> Float?,
    trimmedRatioOf: (String) -> Float?,
    paperRatio: Float
) {
    // Nothing below runs while isLoaded is false; the spinner fills the same padded area the list
    // will.
    if (!uiState.isLoaded) {
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    // With showSelectedOnly, the list keeps only the pictures whose ids are in selectedPictureIds,
    // in their original order; otherwise every picture shows.
    val pictures = if (uiState.showSelectedOnly) {
        uiState.pictures.filter { it.pictureId in uiState.selectedPictureIds }
    } else {
        uiState.pictures
    }
    // The scroll position is remembered here so the focus effect below can move it.
    val listState = rememberLazyListState()
    // Keyed on the focus id and the filtered list, so the effect reruns when either changes, for
    // example after the filter is toggled.
    LaunchedEffect(uiState.focusedPictureId, pictures) {
        if (uiState.focusedPictureId.isNotEmpty()) {
            val index = pictures.indexOfFirst { it.pictureId == uiState.focusedPictureId }
            // An id missing from the shown list leaves the scroll where it is, yet
            // startDecideTrimRect below still runs.
            if (index >= 0) listState.scrollToItem(index)
            startDecideTrimRect()
        }
    }
    LazyColumn(Modifier.fillMaxSize().padding(padding), state = listState) {
        // The count and the filter toggle appear only while at least one picture is selected.
        if (uiState.selectedPictureIds.isNotEmpty()) {
            item {
                Row(
                    Modifier.fillMaxWidth().padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The count is the size of selectedPictureIds, so it can exceed the rows shown
                    // when some ids match no picture.
                    Text(stringResource(R.string.confirm_select_face_cut_count, uiState.selectedPictureIds.size), Modifier.weight(1f))
                    // A tap sends "all" while the list is filtered and "faceCut" while it is not;
                    // the label below follows the same flag.
                    TextButton({ updateAllPapersTrimmingMethod(if (uiState.showSelectedOnly) "all" else "faceCut") }) {
                        Text(stringResource(if (uiState.showSelectedOnly) R.string.confirm_select_show_all else R.string.confirm_select_show_face_cut))
                    }
                }
            }
        }
        // Rows are keyed by picture id, so two pictures with the same id would make LazyColumn
        // throw. The trimmed ratio wins when it is known, else the original one. The arguments are
        // positional: onSelectTrimming becomes the row's onDelete and toTrimmingAt its
        // onQuantityClick.
        items(pictures, key = { it.pictureId }) { picture ->
            PictureRow(
                picture,
                picture.pictureId in uiState.selectedPictureIds,
                isWarningPrintSize(picture.pictureId),
                trimmedRatioOf(picture.pictureId) ?: originalRatioOf(picture.pictureId),
                paperRatio,
                onNavigateToTrimming,
                updatePictureQuantity,
                onSelectTrimming,
                toTrimmingAt
            )
        }
    }
}

/**
 * One picture: its print preview (the paper's ratio, turned like the picture), the face-cut and
 * resolution notes, trim and delete, and the quantity stepper; a tap on the quantity opens the
 * number picker.
 */
@Composable
private fun PictureRow(
    picture: Picture,
    faceCut: Boolean,
    lowResolution: Boolean,
    pictureRatio: Float?,
    paperRatio: Float,
    onTrim: (String) -> Unit,
    onQuantityChange: (String, Int) -> Unit,
    onDelete: (String) -> Unit,
    onQuantityClick: (String) -> Unit
) {
    val colors = LocalAppColors.current
    // A portrait picture (ratio below 1) gets the paper ratio inverted: paperRatio 1.5 with a 0.75
    // picture gives about 0.667. A null ratio counts as 1, so it takes paperRatio as it is.
    val previewRatio = if ((pictureRatio ?: 1f) < 1f) 1f / paperRatio else paperRatio
    Row(
        Modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uri.EMPTY stands for no trimmed file, so the original uri is loaded; Crop fills the
        // preview box and cuts off what exceeds the paper's ratio.
        GlideImage(
            model = if (picture.trimmedUri != Uri.EMPTY) picture.trimmedUri else picture.uri,
            contentDescription = null,
            modifier = Modifier.width(120.dp).aspectRatio(previewRatio).background(colors.headerBackground),
            contentScale = ContentScale.Crop
        )
        // Each note appears only when its flag is true, above the trim and delete buttons and the
        // stepper.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            if (faceCut) Text(stringResource(R.string.confirm_select_face_cut_note), color = Color(0xFFD32F2F), fontSize = 12.sp)
            if (lowResolution) Text(stringResource(R.string.confirm_select_low_resolution), color = Color(0xFFD32F2F), fontSize = 12.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                TextButton({ onTrim(picture.pictureId) }) { Text(stringResource(R.string.confirm_select_trim)) }
                TextButton({ onDelete(picture.pictureId) }) { Text(stringResource(R.string.confirm_select_delete)) }
            }
            // A new quantity goes out together with this picture's id, and so does a tap on the
            // number.
            QuantityStepper(picture.quantity, { onQuantityChange(picture.pictureId, it) }, { onQuantityClick(picture.pictureId) })
        }
    }
}

/** Minus, the quantity and plus; minus stops at MIN_QUANTITY and plus at MAX_QUANTITY. */
@Composable
fun QuantityStepper(quantity: Int, onQuantityChange: (Int) -> Unit, onQuantityClick: () -> Unit) {
    val colors = LocalAppColors.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Disabled at MIN_QUANTITY, and steppedQuantity clamps as well, so a quantity of 1 can
        // never step to 0.
        TextButton({ onQuantityChange(steppedQuantity(quantity, -1)) }, enabled = quantity > MIN_QUANTITY) {
            Text(stringResource(R.string.confirm_select_minus))
        }
        // The number itself is the tap target that opens the picker; at MAX_QUANTITY it is drawn
        // in the inactive colour.
        Text(
            quantity.toString(),
            Modifier.border(1.dp, colors.divider).clickable(onClick = onQuantityClick).padding(horizontal = 16.dp, vertical = 4.dp),
            color = if (quantity >= MAX_QUANTITY) colors.inactive else colors.text
        )
        // Mirrors minus: steppedQuantity(998, 1) gives 999, after which this button is disabled.
        TextButton({ onQuantityChange(steppedQuantity(quantity, 1)) }, enabled = quantity < MAX_QUANTITY) {
            Text(stringResource(R.string.confirm_select_plus))
        }
    }
}

/** The total quantity and the button on to the order, usable once the dates and the face check are done. */
@Composable
fun OrderBottomBar(uiState: ConfirmSelectPhotoUiState, isDone: Boolean, onNavigateToOrder: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(LocalAppColors.current.headerBackground).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // totalQuantity is the string's only format argument, so 0 is shown too while the button
        // stays off.
        Text(stringResource(R.string.format_confirm_select_n_of_m_images, uiState.totalQuantity), Modifier.weight(1f))
        // Both conditions must hold: isDone with a totalQuantity of 0 still leaves the button
        // disabled.
        Button(onNavigateToOrder, enabled = isDone && uiState.totalQuantity > 0) {
            Text(stringResource(R.string.confirm_select_confirm))
        }
    }
}

/**
 * The print settings panel at the bottom: its header opens and closes it (onExpandedChange) and
 * links the paper help page (onDismiss); the content shows while it is open.
 */
@Composable
fun PrintSettingPanel(
    modifier: Modifier,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    Column(modifier.fillMaxWidth().background(LocalAppColors.current.background).padding(bottom = 56.dp)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The header sends the negation of expanded and keeps nothing itself, so the caller
            // has to store and pass back the new value.
            TextButton({ onExpandedChange(!expanded) }, Modifier.weight(1f)) {
                Text(stringResource(R.string.confirm_select_print_settings))
            }
            TextButton(onDismiss) { Text(stringResource(R.string.confirm_select_paper_help)) }
        }
        // content is composed only while expanded, so any state remembered inside it is dropped
        // when the panel closes.
        if (expanded) content()
    }
}

/** Date print and white border, and the face check of every picture (which closes the panel). */
@Composable
fun PrintSettingContent(
    uiState: ConfirmSelectPhotoUiState,
    setDatePrintChecked: (Boolean) -> Unit,
    setWhiteSpaceChecked: (Boolean) -> Unit,
    onPanelExpandedChange: (Boolean) -> Unit,
    confirmSettlement: () -> Unit,
    toTrimmingAt: (String) -> Unit,
    onClose: () -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        CheckboxRow(uiState.dateChecked, setDatePrintChecked, stringResource(R.string.confirm_select_date_print), Modifier)
        CheckboxRow(uiState.whiteSpaceChecked, setWhiteSpaceChecked, stringResource(R.string.confirm_select_white_border), Modifier)
        // One tap runs confirmSettlement first, then collapses the panel, then calls onClose,
        // always in that order.
        Button({
            confirmSettlement()
            onPanelExpandedChange(false)
            onClose()
        }) {
            Text(stringResource(R.string.confirm_select_face_check))
        }
    }
}

/** The dialog that offers the face check: onConfirm starts it, onCancel closes the dialog. */
@Composable
fun TutorialDialog(
    title: String,
    okButtonText: String,
    cancelButtonText: String,
    message: String,
    modifier: Modifier?,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    // onDismissRequest is empty and both dismiss flags are off, so only the two buttons lead out
    // of the dialog, through the caller.
    Dialog(onDismissRequest = { }, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        Column(Modifier.background(LocalAppColors.current.background).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title)
            Text(message)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onCancel) { Text(cancelButtonText) }
                Button(onConfirm) { Text(okButtonText) }
            }
        }
    }
}

/** The face check's progress, done of total, with its cancel button. */
@Composable
fun FaceCheckProgressDialog(
    title: String,
    done: Int,
    total: Int,
    cancelButtonText: String,
    modifier: Modifier?,
    onCancel: () -> Unit
) {
    // Like TutorialDialog, back and outside taps do nothing; the dialog stays until the caller
    // stops composing it, for instance after onCancel.
    Dialog(onDismissRequest = { }, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        Column(Modifier.background(LocalAppColors.current.background).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title)
            // A total of 0 shows an empty bar instead of a NaN or infinite fraction; done 3 of 12
            // gives 0.25.
            LinearProgressIndicator(progress = { if (total > 0) done.toFloat() / total else 0f }, modifier = Modifier.fillMaxWidth())
            Text("$done / $total")
            TextButton(onCancel) { Text(cancelButtonText) }
        }
    }
}

/**
 * The confirm screen's guide: three pages, the last one closes it and reports whether "don't show
 * again" is checked.
 */
@Composable
fun GuideDialog(modifier: Modifier?, onClose: (Boolean) -> Unit) {
    // isShown is passed to TrimScreenContent, and once it is false this composable returns before
    // building the dialog.
    val isShown = remember { mutableStateOf(true) }
    if (!isShown.value) return
    // The page index and the checkbox start at 0 and false on first composition and keep their
    // values across recompositions.
    val selectedTab = remember { mutableIntStateOf(0) }
    val checked = remember { mutableStateOf(false) }
    // The same non-dismissable setup as the other dialogs; TrimScreenContent receives onClose
    // directly.
    Dialog(onDismissRequest = { }, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        TrimScreenContent(rememberScrollState(), selectedTab, checked, onClose, isShown)
    }
}

/**
 * A picture whose face may be cut: as taken (imageHeight is its width/height ratio) and as it is
 * printed (the trimmed image when there is one, otherwise the picture cut to the paper's ratio).
 * showPreview leaves the printed version out when false.
 */
@Composable
fun ImageWithLocation(
    uri: Uri,
    previewUri: Uri?,
    showPreview: Boolean,
    imageAspectRatio: Float,
    imageHeight: Float?,
    imageLeftFilledSpace: Float?
) {
    // A null imageHeight is taken as ratio 1, which the checks below treat as landscape.
    val pictureRatio = imageHeight ?: 1f
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        GlideImage(uri, null, Modifier.size(120.dp).aspectRatio(pictureRatio, matchHeightConstraintsFirst = pictureRatio < 1f))
        // With showPreview false only the original shows, at its own ratio.
        if (showPreview) {
            // A null or Uri.EMPTY preview falls back to the untrimmed picture.
            val printed = if (previewUri != null && previewUri != Uri.EMPTY) previewUri else uri
            // imageLeftFilledSpace, when given, is used as the ratio outright; otherwise a
            // portrait picture inverts imageAspectRatio, so 1.5 becomes about 0.667.
            val ratio = imageLeftFilledSpace ?: if (pictureRatio < 1f) 1f / imageAspectRatio else imageAspectRatio
            GlideImage(
                printed,
                null,
                Modifier.size(120.dp).aspectRatio(ratio, matchHeightConstraintsFirst = ratio < 1f),
                contentScale = ContentScale.Crop
            )
        }
    }
}
