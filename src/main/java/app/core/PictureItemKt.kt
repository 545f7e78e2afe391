/*
 * Draws one picture cell: a square, bordered thumbnail area with warning strips along its bottom
 * edge, an optional badge on its top-right corner, and a quantity selector underneath. All display
 * state arrives through parameters. Taps, quantity edits, deletion and dismissal are passed back
 * through the callbacks without being handled here. The image itself is drawn by AspectRatioImage,
 * which receives minWidth, maxWidth and scale as its widthRatio, heightRatio and ratio.
 */
package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.net.Uri
import app.theme.LocalAppColors
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.data.db.picture.Picture

@Composable
fun PictureItem(
    picture: Picture,
    selected: Boolean,
    enabled: Boolean,
    onThumbnailClick: () -> Unit,
    onQuantityChange: (Int) -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
    checked: Boolean,
    visible: Boolean,
    onDismiss: () -> Unit,
    minWidth: Float?,
    maxWidth: Float?,
    scale: Float
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {

        // The trimmed copy is preferred whenever trimmedUri is anything other than Uri.EMPTY;
        // otherwise the untrimmed uri is shown.
        val uri = if (picture.trimmedUri != Uri.EMPTY){
            picture.trimmedUri
        }else{
            picture.uri
        }

        // The outer Box holds the thumbnail area and then the selection badge, so the badge is
        // drawn on top of the border.
        Box(
            modifier = Modifier.fillMaxWidth(),

            ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .border(1.dp, LocalAppColors.current.thumbnailBorder, RectangleShape)
                    .background(LocalAppColors.current.thumbnailBackground, RectangleShape)
            ) {
                // aspectRatio(1f) makes this area square, with its height equal to the full cell
                // width, and centres the image inside it.
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                    contentAlignment = Alignment.Center
                ) {
                    AspectRatioImage(
                        widthRatio = minWidth,
                        heightRatio = maxWidth,
                        ratio = scale,
                        drawBorder = checked,
                        imageUri = uri,
                        onClick = onThumbnailClick
                    )
                }
                // This Column is aligned to the bottom-left of the thumbnail. When both strips are
                // shown, the date warning sits above the duplicate strip and both cover the lower
                // part of the image.
                Column(modifier = Modifier.align(Alignment.BottomStart)) {
                    // The date warning needs all three conditions: labels visible, the picture
                    // marked as date-checked, and no taken-at time recorded.
                    if (visible && picture.isDateChecked && picture.tookAt == null) {
                        // A 21dp height minus 2dp padding top and bottom leaves 17dp. That is
                        // enough for the 16.5sp line height here and for the 16dp icon in the
                        // strip below.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(21.dp)
                                .background(Color(0x80000000))
                                .padding(horizontal = 10.dp, vertical = 2.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                stringResource(R.string.item_image_confirm_unregistered_date_error),
                                color = LocalAppColors.current.labelText,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                lineHeight = 16.5.sp
                            )
                        }
                    }
                    // This strip is shown whenever enabled is true, regardless of the picture's
                    // own fields.
                    if (enabled) {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(21.dp)
                                .background(Color(0xFFF4A831))
                                .padding(horizontal = 10.dp, vertical = 2.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painterResource(2131165362),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp)
                                )
                                Spacer(Modifier.width(4.dp))
                                Text(
                                    stringResource(R.string.item_image_duplicate_unprinted_print),
                                    color = LocalAppColors.current.labelText,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 16.5.sp
                                )
                            }
                        }
                    }
                }
            }

            // Offsetting the badge 9dp right and 9dp up, half of its 18dp size, puts its centre
            // exactly on the thumbnail's corner.
            if (selected) {
                // Badge overlapping the top-right corner of the thumbnail
                Image(
                    painterResource(2131165388),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(9.dp, (-9).dp)
                        .size(18.dp)
                )
            }
        }

        Spacer(Modifier.height(12.dp))

        // The selector is centred horizontally in the Column and shows picture.quantity. Changes,
        // deletion and dismissal go straight to the caller's callbacks.
        QuantitySelector(
            picture.quantity,
            onQuantityChange,
            onDelete,
            Modifier.align(Alignment.CenterHorizontally),
            0,
            onDismiss
        )
    }
}
