/*
 * Both callbacks get the row's ButtonHolder and PictureItemState, so one implementation can update
 * the views and the state together.
 */
package app.confirmselect

import databinding.ButtonHolder

/** A row's quantity buttons: plus, and minus (which its callers name bindPhoto). */
interface PhotoQuantityListener {
    fun onIncreaseQuantity(binding: ButtonHolder, item: PictureItemState)

    fun bindPhoto(binding: ButtonHolder, pictureItem: PictureItemState)
}
