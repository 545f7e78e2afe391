package app.beldevio

/**
 * 選択用紙サイズ
 * @param selectSize サイズ選択値
 * @param selectedCount 選択カウント
 */
data class UiState2(
    val selectSize: String,
    val selectedCount: String
) {
    /**
     * Prints the name UiState, not UiState2, so log output shows that name.
     */
    override fun toString(): String =
        "UiState(selectSize=$selectSize, selectedCount=$selectedCount)"
}
