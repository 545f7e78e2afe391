/*
 * A loading dialog that the user cannot cancel. onCreateDialog builds a Dialog with the no-dim
 * theme and a transparent window background. onCreateView then supplies the inflated
 * DialogLottieLoadingBinding layout as its only visible content.
 */
package app.ui2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.databinding.DialogLottieLoadingBinding

class LottieLoadingDialog : DialogFragment() {
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = Dialog(requireActivity(), R.style.Theme_Dialog_NoDim)
    // 背景を透明にする
    dialog.window?.apply {
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      // Blocking outside touches here, together with the fragment's isCancelable set to false,
      // keeps the dialog up until code dismisses it.
      dialog.setCanceledOnTouchOutside(false)
      isCancelable = false
    }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return DialogLottieLoadingBinding.inflate(inflater, container, false).root
  }
}
