/*
 * Two handlers that recompute the upload button's enabled state whenever either input changes.
 */
package app.upload

/**
 * 入力文字列の変更を受け取り、ボタンの有効状態を更新するハンドラー
 */
class TextChangedHandler(private val viewModel: UploadViewModel) : Function1<String?, Unit> {
    override fun invoke(text: String?) {
        // Reads the other input's current value instead of receiving it, so both handlers apply
        // the same rule to the latest state of both inputs.
        val isChecked = viewModel.isChecked.value ?: false
        // Enabled only with non-empty text and a checked box; a null check state counts as
        // unchecked.
        viewModel.isButtonEnabled.l(!text.isNullOrEmpty() && isChecked)
    }
}

/**
 * チェック状態の変更を受け取り、ボタンの有効状態を更新するハンドラー
 */
class CheckedChangedHandler(private val viewModel: UploadViewModel) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        val text = viewModel.inputText.value
        // Same rule as TextChangedHandler, with null text treated as empty.
        viewModel.isButtonEnabled.l(text.orEmpty().isNotEmpty() && isChecked)
    }
}
