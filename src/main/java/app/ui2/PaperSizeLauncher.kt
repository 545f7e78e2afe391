package app.ui2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment

class PaperSizeLauncher(val fragment: BeldeVioFragment) {

  val context: Context = fragment.requireContext()
  val activity: FragmentActivity = fragment.requireActivity()
  /**
   * Registering at construction requires creating this before the fragment starts. The empty
   * callback drops any result.
   */
  val launcher = fragment.registerForActivityResult(RequestPermission()) {}

  /** The notification permission request, under the name BeldeVioFragment launches it by. */
  val permissionLauncher get() = launcher

  companion object {
    @JvmField
    var enabled = false

    /** Whether the permission was asked for already (BeldeVioFragment's name for enabled). */
    var requested: Boolean
      get() = enabled
      set(value) {
        enabled = value
      }
  }
}
