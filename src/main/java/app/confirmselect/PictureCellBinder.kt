/*
 * Fills one picture cell from a PictureItemState: it pads the image for a border, measures the
 * picture, sizes and loads a preview through Glide, then sets the quantity text, button states and
 * badge visibility. bind suspends because measuring goes through item.imageFileUtil.getSize. If
 * measuring fails, it asks the fragment's view model to delete the picture, reports the error and
 * leaves the cell unfilled. Each clickable view gets an ItemClickListener with its own index, from
 * 0 for the image to 4 for the delete button, and the action button gets a ClickAction.
 */
package app.confirmselect

import android.net.Uri
import android.util.Size
import android.view.View
import clickactions.ClickAction
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import databinding.ButtonHolder
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException
import jp.pelterio.photoprint2.data.db.picture.AlbumType

class PictureCellBinder(private val holder: ButtonHolder, private val item: PictureItemState) {

    suspend fun bind() {

        holder.photoImage.apply {
            if (item.showBorder) {
                setPadding(10, 10, 10, 10)
            } else {
                setPadding(0, 0, 0, 0)
            }
        }

        // The image size decides which side of the preview gets shortened by the paper ratio
        val imageSize = try {
            // A trimmed Uri is measured first. An untrimmed picture is measured from its own uri
            // only for LOCAL albums. Other albums get Size(0, 0), which later counts as not
            // portrait, so the height is the side that gets shortened.
            if (item.picture.trimmedUri != Uri.EMPTY) {
                item.imageFileUtil.getSize(item.picture.trimmedUri, true)
            } else {
                when (item.picture.albumType) {
                    AlbumType.LOCAL -> item.imageFileUtil.getSize(item.picture.uri, true)
                    else -> Size(0, 0)
                }
            }
        } catch (e: Exception) {
            // A bind cancelled with the screen (the user left it) is no missing file: the picture stays.
            if (e is kotlinx.coroutines.CancellationException) throw e
            val fragment = item.listener.fragment
            val cropId = item.picture.pictureId
            try {
                val viewModel = fragment.viewModel
                val pictureIds = listOf(cropId)
                viewModel.execute(
                    action = {
                        viewModel.savePicturesUseCase.deleteAllPhotos(pictureIds)
                    }
                )
                // Throwing here hands a PictureNotFoundException that wraps the original error to
                // handleError below. A failure from execute itself also ends up there.
                throw PictureNotFoundException(e, true)
            } catch (e: Exception) {
                fragment.viewModel.handleError(e)
            }

            // Returning here skips the image load and every listener and visibility step below, so
            // those views keep what they held before this call.
            return
        }

        // An unknown paper type gives null, which leaves the preview a 480x480 square.
        val ratio = when (item.paperType) {
            "KG", "LW" -> 1.49F
            "DSC" -> 1.33F
            "L", "2L" -> 1.427F
            "6P" -> 1.25F
            "W6P" -> 1.5F
            else -> null
        }

        var width = 480
        var height = 480

        // Example for "L" (ratio 1.427): 480 / 1.427 = 336.4, which becomes 336. A portrait image
        // loads at 336x480, and a landscape or square image loads at 480x336. Equal sides take the
        // else branch.
        if (ratio != null) {
            if (imageSize.width < imageSize.height) {
                width = (480 / ratio).toInt()
            } else {
                height = (480 / ratio).toInt()
            }
        }

        // This loads the same Uri the size was measured from. The disk cache is off, but the
        // memory cache stays on.
        Glide.with(holder.photoImage.context.applicationContext)
            .load(
                if (item.picture.trimmedUri != Uri.EMPTY) {
                    item.picture.trimmedUri
                } else {
                    item.picture.uri
                }
            )
            .dontAnimate()
            .apply(RequestOptions().override(width, height))
            .centerCrop()
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false)
            .into(holder.photoImage)

        with(holder.photoImage) {
            setOnClickListener(
                ItemClickListener(
                    item,
                    holder,
                    0,
                )
            )
        }

        holder.actionButton.setOnClickListener(
            ClickAction(
                3,
                holder,
            )
        )

        with(holder.quantityText) {
            text = item.picture.quantity.toString()
            // Quantities of 10 or more are shown in red.
            if (item.picture.quantity >= 10) {
                setTextColor(context.getColor(R.color.red))
            } else {
                setTextColor(context.getColor(R.color.gray_light))
            }
            setOnClickListener(
                ItemClickListener(
                    item,
                    holder,
                    1,
                )
            )
        }

        with(holder.plusButton) {
            // At 999 the plus button is disabled and faded, so this button cannot raise the
            // quantity past 999.
            if (item.picture.quantity < 999) {
                isEnabled = true
                alpha = 1F
            } else {
                isEnabled = false
                alpha = 0.16F
            }
            setOnClickListener(
                ItemClickListener(
                    item,
                    holder,
                    2,
                )
            )
        }

        with(holder.minusButton) {
            // Minus shows only for a quantity of 1 or more, and delete shows only for 0 or less,
            // so exactly one of the two is visible for any quantity.
            visibility = if (item.picture.quantity < 1) View.GONE else View.VISIBLE
            setOnClickListener(
                ItemClickListener(
                    item,
                    holder,
                    3,
                )
            )
        }

        with(holder.deleteButton) {
            visibility = if (item.picture.quantity > 0) View.GONE else View.VISIBLE
            setOnClickListener(
                ItemClickListener(
                    item,
                    holder,
                    4,
                )
            )
        }

        with(holder.selectedFrame) {
            visibility = if (item.isSelected) View.VISIBLE else View.GONE
        }

        // The date badge needs date checking switched on, the picture marked as date-checked, and
        // no tookAt value.
        val canChooseBool = item.dateCheckEnabled && item.picture.isDateChecked && item.picture.tookAt == null

        with(holder.dateBadge) {
            visibility = if (canChooseBool) View.VISIBLE else View.INVISIBLE
        }

        with(holder.selectedDateBadge) {
            visibility = if (item.isSelected && canChooseBool) View.VISIBLE else View.GONE
        }

        with(holder.badgeContainer) {
            // INVISIBLE, unlike GONE, keeps the container's space in the layout when neither the
            // selection nor the date badge needs it.
            visibility = if (item.isSelected || canChooseBool) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

    }
}
