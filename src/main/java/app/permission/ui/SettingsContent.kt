/*
 * Builds a settings list from ConfirmSelectPhotoUiState: two switches and two action buttons in a
 * full-width column spaced 24dp apart. Each switch passes its new checked value straight to its
 * own toggle callback, and the screen keeps no state of its own. Both buttons first send the same
 * actions value to onAction and then run their own follow-up callback.
 */
package app.permission.ui

import Q.X_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.confirmselect.ConfirmSelectPhotoUiState
import app.core.SettingsActionRow
import app.core.SwitchRow
import androidx.compose.ui.unit.dp

/** Settings toggles and actions; every row stays disabled while no photo is selected. */
@Composable
internal fun SettingsContent(
    uiState: ConfirmSelectPhotoUiState,
    onFirstToggle: (Boolean) -> Unit,
    onSecondToggle: (Boolean) -> Unit,
    onAction: (X_2) -> Unit,
    onDismiss: () -> Unit,
    onOptionSelected: (X_2) -> Unit,
    actions: X_2
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        SwitchRow(
            title = stringResource(R.string.settings_add_date_stamp),
            subtitle = stringResource(R.string.settings_add_date_stamp_desc),
            checked = uiState.addDateStamp,
            onCheckedChange = { onFirstToggle(it) },
            icon = null,
            enabled = uiState.photos.isNotEmpty(),
            disabledHint = stringResource(R.string.settings_disabled_no_photo)
        )
        SwitchRow(
            title = stringResource(R.string.settings_auto_accept_mark),
            subtitle = stringResource(R.string.settings_auto_accept_mark_desc),
            checked = uiState.autoAcceptMark,
            onCheckedChange = { onSecondToggle(it) },
            icon = null,
            enabled = uiState.photos.isNotEmpty(),
            disabledHint = stringResource(R.string.settings_disabled_no_mark)
        )
        SettingsActionRow(
            title = stringResource(R.string.settings_mark_photo_title),
            subtitle = stringResource(R.string.settings_mark_photo_desc),
            buttonText = stringResource(R.string.settings_mark_photo_action),
            onClick = {
                onAction(actions)
                onDismiss()
            },
            icon = null,
            enabled = uiState.photos.isNotEmpty() && !uiState.markActionDisabled
        )
        SettingsActionRow(
            title = stringResource(R.string.settings_select_mark_image_title),
            subtitle = stringResource(R.string.settings_select_mark_image_desc),
            buttonText = stringResource(R.string.settings_select_mark_image_action),
            onClick = {
                onAction(actions)
                onOptionSelected(actions)
            },
            icon = null,
            enabled = uiState.photos.isNotEmpty()
        )
    }
}
