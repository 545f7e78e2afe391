package app.ui2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.c0_2
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment

class PaperSizeLauncher(fragment: BeldeVioFragment) {

  val context: Context = fragment.requireContext()
  val activity: FragmentActivity = fragment.requireActivity()
  /**
   * Registering at construction requires creating this before the fragment starts. The empty
   * callback drops any result.
   */
  val launcher = fragment.registerForActivityResult(c0_2(2)) {}

  companion object {
    @JvmField
    var enabled = false
  }
}
