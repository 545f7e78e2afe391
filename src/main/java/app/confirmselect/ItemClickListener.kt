/*
 * One listener per row control, with kind choosing the action. Every action goes through the row's
 * PictureItemState. The fragment comes from its listener, and quantity changes go to its
 * quantityListener. The delete dialog's OK gets a ConfirmDialogClickListener for the item, and its
 * cancel goes to the item's itemListener.
 */
package app.confirmselect

import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.ButtonHolder
import navigation.navigateSafely
import jp.pelterio.photoprint2.R

/**
 * A row's clicks, by kind: 0 the photo (and the trim button, which clicks it) marks the picture and
 * opens it in trimming, 1 the quantity opens the number picker, 2 plus, 3 minus, 4 delete asks
 * first and removes the picture on OK.
 */
class ItemClickListener(
    private val item: PictureItemState,
    private val holder: ButtonHolder,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = item.listener.fragment
        val pictureId = item.picture.pictureId
        // Any kind outside 0 to 3, not only 4, opens the delete dialog.
        when (kind) {
            0 -> {
                // The picture is marked before navigating, so the mark is already set when
                // trimming opens.
                item.onPictureClick(item.picture)
                fragment.findNavController().navigateSafely(ActionConfirmSelectPhotoFragmentToTrimmingFragment(pictureId))
            }
            1 -> fragment.showNumberPicker(pictureId)
            2 -> item.quantityListener.onIncreaseQuantity(holder, item)
            3 -> item.quantityListener.bindPhoto(holder, item)
            else -> MaterialAlertDialogBuilder(fragment.requireContext())
                .setMessage(R.string.confirm_select_delete_message)
                .setPositiveButton(R.string.confirm_select_delete_ok, ConfirmDialogClickListener(fragment, item, 0))
                .setNegativeButton(android.R.string.cancel, item.itemListener)
                .show()
        }
    }
}
