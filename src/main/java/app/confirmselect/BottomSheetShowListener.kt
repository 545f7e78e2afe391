/*
 * When the dialog appears, looks up the Material bottom sheet view inside it and sets two flags on
 * that view's BottomSheetBehavior.
 */
package app.confirmselect

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val self: BottomSheetDialog) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
      val bottomSheet = self.findViewById<View>(
          com.google.android.material.R.id.design_bottom_sheet
      )
      // No change is made when the view is not found.
      bottomSheet?.let {
        val bottomSheetBehavior = BottomSheetBehavior.from(it)
        bottomSheetBehavior.N = false
        bottomSheetBehavior.H(false)
      }
    }
}
