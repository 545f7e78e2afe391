/*
 * Handles the plus and minus controls of a photo row. Each handler computes a new quantity from
 * the item state passed in, not from the view model. It then launches
 * UpdatePictureQuantityCoroutine on the fragment's view model.
 */
package app.confirmselect

import databinding.ButtonHolder
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import jp.pelterio.photoprint2.R

class QuantityChangeListener(
    val fragment: ConfirmSelectPhotoFragment
) : PhotoQuantityListener {
    override fun onIncreaseQuantity(
        binding: ButtonHolder,
        item: PictureItemState
    ): Unit {
        // Quantity is capped at 999; reaching the cap shows a notice
        val newQuantity = minOf(
            a = item.picture.quantity + 1,
            b = 999
        )
        // For example, quantity 998 becomes 999 and shows the notice. Quantity 999 stays at 999
        // and shows the notice again. Each tap at the cap repeats the message and still launches
        // an update with the same value.
        if (newQuantity == 999) {
            val message = fragment.getString(R.string.confirm_select_quantity_max)
            fragment.showMessage(message)
        }
        val viewModel = fragment.viewModel
        val pictureId = item.picture.pictureId
        viewModel.launchSafely(
            UpdatePictureQuantityCoroutine(
                viewModel = viewModel,
                pictureId = pictureId,
                quantity = newQuantity
            )
        )
    }

    /** Minus: one less, never below zero (3 becomes 2, 1 and 0 both become 0). */
    override fun bindPhoto(binding: ButtonHolder, pictureItem: PictureItemState) {
        val quantity = Math.max(0, pictureItem.picture.quantity - 1)
        val viewModel = fragment.viewModel
        viewModel.launchSafely(UpdatePictureQuantityCoroutine(viewModel, pictureItem.picture.pictureId, quantity))
    }
}
