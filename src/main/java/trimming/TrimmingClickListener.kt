/*
 * A single click listener whose behaviour depends on kind. Kind 0 saves the crop view's pending
 * edit, or reloads the picture after a reset. Kind 1 deletes the trimming. Any other kind shows a
 * multi-print warning on the confirm screen before confirming. The meaning of source and data also
 * changes with kind: for 0 and 1 they are a TrimmingBinding and a PictureAndTrimming, otherwise a
 * Context and a StartUrlCallback. A mismatch throws ClassCastException.
 */
package trimming

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import app.base.BaseFragment
import app.base.DialogClickListener
import app.confirmselect.StartUrlCallback
import app.ui.DialogLinkMovementMethod
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.TrimmingBinding
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.data.db.picture.PictureAndTrimming
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import logging.LoggerHolder
import java.util.Objects

class TrimmingClickListener(
    val fragment: BaseFragment,
    val source: Any?,
    val data: Any?,
    val kind: Int
) : View.OnClickListener {

    /**
     * This constructor builds the kind 1 (delete) listener, passing the binding as source and the
     * picture as data.
     */
    constructor(
        trimmingFragment: TrimmingFragment,
        pictureAndTrimming: PictureAndTrimming,
        binding: TrimmingBinding
    ) : this(trimmingFragment, binding, pictureAndTrimming, 1)

    override fun onClick(clickedView: View) {
        when (kind) {
            // Kind 0 switches the view model to Fixed(true). If the view was reset, it reloads the
            // picture by id instead of saving. Otherwise it calls trimPicture only when the
            // current rect differs from savedTrimRect or the rotation differs from scratchInt, so
            // an unchanged crop triggers no save.
            0 -> {
                val trimmingFragment = fragment as TrimmingFragment
                trimmingFragment.viewModel.mode = EditMode.Fixed(true)
                val trimmingImageView = (source as TrimmingBinding).imageView
                val pictureAndTrimming = data as PictureAndTrimming
                if (trimmingImageView.resetPosition) {
                    trimmingFragment.viewModel.loadPicture(pictureAndTrimming.picture.pictureId)
                } else if (trimmingImageView.savedTrimRect != trimmingImageView.getTrimRect() || trimmingImageView.scratchInt != trimmingImageView.rotate) {
                    // Draw変更されたがViewModelとのやり取りをまだしていない場合はここで反映
                    val rect = trimmingImageView.getTrimRect()
                    val rot = trimmingImageView.rotate
                    trimmingFragment.viewModel.trimPicture(
                        pictureAndTrimming.picture.pictureId, rect, rot,
                        trimmingImageView.originalSize)
                    // 変更後のトリミング範囲をログに出す
                    Objects.toString(rect)
                    LoggerHolder.logger.debug()
                }

                // Both branches end here. The change counters and reset flag are cleared, then a
                // redraw is requested.
                trimmingImageView.changeCount = 0
                trimmingImageView.drawnChangeCount = 0
                trimmingImageView.resetPosition = false

                trimmingImageView.updateViewAsync()
            }
            // Kind 1 switches to Fixed(false), deletes the stored trimming and clears the same
            // view state as kind 0, but requests no redraw.
            1 -> {
                val trimmingFragment = fragment as TrimmingFragment
                trimmingFragment.viewModel.mode = EditMode.Fixed(false)
                trimmingFragment.viewModel.deleteTrimming((data as PictureAndTrimming).picture.pictureId)
                (source as TrimmingBinding).imageView.apply {
                    changeCount = 0
                    drawnChangeCount = 0
                    resetPosition = false
                }
            }
            else -> {
                val confirmFragment = fragment as ConfirmSelectPhotoFragment
                val vm = confirmFragment.viewModel
                val state = vm.uiState
                // Both limits are inclusive. For example, one picture with quantity 25 and a total
                // of 3500 gives hasManyPrints true and isOverPrice false, so multi_print_4 is
                // chosen and filled with the order's quantityLimit. A total of exactly 4000
                // already counts as over price.
                val hasManyPrints = state.value.pictures.any {
                    it.quantity >= 20
                }
                val isOverPrice = state.value.totalPrice >= 4000
                val message = if (hasManyPrints && isOverPrice) {
                    // 20枚以上かつ4000円以上
                    vm.appContext.getString(R.string.multi_print_5)
                } else if (isOverPrice) {
                    // 20枚未満かつ4000円以上
                    vm.appContext.getString(R.string.multi_print_6)
                } else if (hasManyPrints) {
                    // 20枚以上かつ4000円未満
                    val format = vm.appContext.getString(R.string.multi_print_4)
                    String.format(format, confirmFragment.envVar.order.quantityLimit)
                } else {
                    // 20枚未満かつ4000円未満
                    null
                }

                // The message is parsed as HTML. OK hands control to DialogClickListener(2,
                // confirmFragment), and cancel only closes the dialog. The message TextView gets
                // DialogLinkMovementMethod with data cast to StartUrlCallback, so link taps are
                // passed to it.
                if (message != null) {
                    val builder = MaterialAlertDialogBuilder(source as Context)
                        .setCancelable(true)
                        .setTitle(confirmFragment.getString(R.string.multi_print_title))
                        .setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT))
                        .setPositiveButton(confirmFragment.getString(R.string.ok)) { _, _ ->
                            DialogClickListener(2, confirmFragment).onClick(null, 0)
                        }
                        .setNegativeButton(android.R.string.cancel) { _, _ -> }
                    builder.show().findViewById<TextView>(android.R.id.message)?.movementMethod =
                        DialogLinkMovementMethod(data as StartUrlCallback)
                } else {
                    // With no warning to show, the order is confirmed directly with no dialog.
                    confirmFragment.envVar
                    confirmFragment.onConfirmClicked()
                }
            }
        }
    }

}
