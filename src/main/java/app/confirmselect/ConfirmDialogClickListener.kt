/*
 * Handles a dialog button click, with kind choosing the fragment type that owner is cast to and
 * the type that payload is cast to. The which argument is never read. Kind 0 saves one picture,
 * kind 1 processes one id string, and any other kind works on a BeldeVioFragment.
 */
package app.confirmselect

import android.content.DialogInterface
import app.base.BaseFragment
import jp.pelterio.photoprint2.data.webview.ReceivedData
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragmentV2
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment

class ConfirmDialogClickListener(
    private val owner: BaseFragment,
    private val payload: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val fragment = owner as ConfirmSelectPhotoFragment
                val viewModel = fragment.viewModel
                // The payload must be a PictureItemState. Its one picture id is wrapped in a
                // one-element list because SavePicturesSuspend is given a list.
                val picture = payload as PictureItemState
                val pictureId = picture.picture.pictureId
                val pictureIds = listOf(pictureId)
                viewModel.launchSafely(SavePicturesSuspend(
                    viewModel,
                    pictureIds
                ))
            }
            1 -> {
                val fragment = owner as ConfirmSelectPhotoFragmentV2
                val viewModel = fragment.viewModel
                val id = payload as String
                viewModel.launchSafely(
                    ProcessListCoroutine(
                        viewModel,
                        listOf(id)
                    )
                )
            }
            else -> {
                val fragment = owner as BeldeVioFragment
                val vm = fragment.viewModel
                // Disabling paper size and applying the new size are two separate launches, not
                // one sequence. They are started in this order.
                vm.launchSafely(app.beldevio.SetPaperSizeEnabledContinuation(
                    vm, false)
                )
                val l = fragment.viewModel
                // The payload must be a PaperSizeSelected. Its id, lowest price and width and
                // height errors go to SizeUpdateAction unchanged.
                val data = payload as ReceivedData.PaperSizeSelected
                val paperSizeId = data.id
                val wh = data.lowestPrice
                val ww = data.imageWidthError
                val hh = data.imageHeightError
                l.launchSafely(app.beldevio.SizeUpdateAction(l, paperSizeId, wh, ww, hh))
            }
        }
    }
}
