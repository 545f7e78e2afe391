/*
 * Maps the stored size code from the restart dialog data to a label string and publishes it with
 * the selected count in the size state.
 */
package app.beldevio

import jp.pelterio.photoprint2.R
import kotlinx.coroutines.flow.update

internal suspend fun BeldeVioViewModel.selectSizeLabelContinuation() {
    val restartDialogData = getRestartDialogViewDataUseCase(Unit).value as RestartDialogData
    // Codes match exactly, so a lower-case or unlisted code such as "l" gets the unknown label.
    val sizeLabel = when (restartDialogData.sizeCode) {
        "L" -> appContext.getString(R.string.kg_size_l)
        "DSC" -> appContext.getString(R.string.kg_size_2l)
        "6P" -> appContext.getString(R.string.kg_size_6p)
        "W6P" -> appContext.getString(R.string.kg_size_w6p)
        "KG" -> appContext.getString(R.string.kg_size_kg)
        "LW" -> appContext.getString(R.string.kg_size_lw)
        "SQS" -> appContext.getString(R.string.kg_size_sqs)
        else -> appContext.getString(R.string.kg_size_unknown)
    }

    // Both fields change in one atomic update, so collectors never see a new label paired with an
    // old count.
    mutableUiSizeState.update { currentState ->
        currentState.copy(
            selectSize = sizeLabel,
            selectedCount = restartDialogData.selectedCount
        )
    }
}
