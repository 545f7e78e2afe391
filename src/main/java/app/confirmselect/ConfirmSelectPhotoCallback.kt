/*
 * Routes the confirm-photo screen's callbacks by case index: going to collages, handling an error,
 * opening a picture, showing a message, opening a quantity picker sheet, or asking to confirm a
 * delete. The single argument is cast differently in each case, so every index must be paired with
 * the value type its branch expects, or a ClassCastException is thrown.
 */
package app.confirmselect

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import app.confirmselect.ConfirmDialogClickListener as PictureDialogClickListener
import navigation.navigateSafely
import app.confirmselect.NoOpClickListener as DialogCloseListener
import app.navigation.ConfirmSelectPhotoFragmentDirections
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragmentV2
import kotlinx.coroutines.launch

class ConfirmSelectPhotoCallback(private val fragment: ConfirmSelectPhotoFragmentV2, private val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // State is reset before leaving, and the pop-up option removes the back stack up
                // to and including the all-products screen.
                fragment.viewModel.resetState()
                val action = ConfirmSelectPhotoFragmentDirections.openCollagesFromConfirmSelect()
                val options = NavOptions.Builder().setPopUpTo(R.id.allProductsFragment, true).build()
                NavHostFragment.findNavController(fragment).navigateSafely(action, options)
            }
            // A null argument is ignored; any other value must be a Throwable.
            1 -> (p1 as Throwable?)?.let(fragment::handleError)
            2 -> {
                val pictureId = p1 as String
                // openPicture suspends, so it runs in the fragment's lifecycle scope and is
                // cancelled when that lifecycle ends.
                fragment.lifecycleScope.launch { fragment.openPicture(pictureId) }
            }
            3 -> fragment.showMessage(p1 as String)
            4 -> {
                val pictureId = p1 as String?
                val childFragmentManager = fragment.childFragmentManager
                // The sheet gets the picture id, which may be null, and a minimum quantity of 1.
                val bundle = Bundle()
                bundle.putString("picture_id", pictureId)
                bundle.putInt("min_quantity", 1)
                childFragmentManager.showBottomSheet("NUMBER_PICKER_BOTTOM_SHEET_FRAGMENT_TAG", bundle, FragmentCreator(29))
            }
            else -> {
                val pictureId = p1 as String
                val context = fragment.context
                // With no attached context, no dialog is shown and the delete does not happen. OK
                // passes the picture id to ConfirmDialogClickListener case 1, and cancel only
                // closes.
                if (context != null) {
                    val builder = MaterialAlertDialogBuilder(context)
                    builder.setMessage(R.string.confirm_select_delete_message)
                    builder.setPositiveButton(R.string.confirm_select_delete_ok, PictureDialogClickListener(fragment, pictureId, 1))
                    builder.setNegativeButton(android.R.string.cancel, DialogCloseListener(2))
                    builder.show()
                }
            }
        }
    }
}
