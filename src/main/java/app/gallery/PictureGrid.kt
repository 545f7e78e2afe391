/*
 * Lays out the album's photo grid in Compose. The picture list is split into date groups, and each
 * group becomes a full-width header item followed by one PictureItem cell per picture. No
 * selection state is held here. Taps and scrolling go out through the callbacks, and the scroll
 * position lives in the LazyGridState that PictureListState carries.
 */
package app.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.PictureItem
import app.photo.PhotoSizeLimit
import app.theme.LocalAppColors
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.data.db.picture.Picture

/** The photo grid's scroll state, as the album screen hands it on. */
data class PictureListState(val state: LazyGridState)

/**
 * The photo grid: the pictures in their order, under a header for each date (grouped by day when
 * dateCount is 0, else by month), columnSize to a row. A header's box is checked when every picture
 * of its date that is large enough is selected; a tap on the header reports whether to select the
 * group and its index. The index of the first visible row goes to onScroll as the grid scrolls.
 */
@Composable
fun PictureRowContent(
    dateCount: Int,
    columnSize: Int,
    pictureListState: PictureListState,
    pictures: PictureList,
    limitPhotoSize: PhotoSizeLimit,
    onTapGroup: (Boolean, Int) -> Unit,
    onTapPictureSelect: (Picture) -> Unit,
    onTapPictureExpansion: (Picture) -> Unit,
    onScroll: (Int) -> Unit,
) {
    val gridState = pictureListState.state
    /**
     * The collector restarts only when a different grid state is passed in. snapshotFlow emits
     * only when the index changes, so onScroll is not called on every frame of a scroll.
     */
    LaunchedEffect(gridState) {
        // The index counts headers as items. For example, with columnSize 3, a header at 0 and
        // four pictures at 1 to 4 put the next group's header at index 5.
        snapshotFlow { gridState.firstVisibleItemIndex }.collect { onScroll(it) }
    }
    // groupBy keeps the pictures' order, so the dates follow the sort order too. Picture's equality
    // leaves its selection out, so the selection is a key of its own.
    val groups = remember(pictures, dateCount, pictures.items.map { it.isSelect }) {
        // Each entry pairs a date string with its pictures. The entry's list position is the index
        // sent to onTapGroup, so FragmentCallback2 must group the same way to find the same group.
        pictures.items.groupBy { it.getTookAtForGroupingDate(dateCount) }.toList()
    }
    LazyVerticalGrid(GridCells.Fixed(columnSize), Modifier.fillMaxSize(), gridState) {
        groups.forEachIndexed { index, (date, group) ->
            val selectable = group.filter {
                // A picture is selectable only if both sides reach the minimum. For example, with
                // a minimum of 1000 by 1000, a picture 1200 wide and 800 high is left out, and it
                // neither blocks nor sets the check.
                it.height >= limitPhotoSize.minHeight && it.width >= limitPhotoSize.minWidth
            }
            // A group with no selectable pictures shows an unchecked box, so a tap on it reports
            // true.
            val allSelected = selectable.isNotEmpty() && selectable.all { it.isSelect }
            // The "date:" prefix keeps header keys apart from the pictureId keys. groupBy merges
            // equal dates, so no two headers share a key. maxLineSpan makes the header fill all
            // columnSize cells.
            item(key = "date:$date", span = { GridItemSpan(maxLineSpan) }, contentType = "date") {
                Row(
                    Modifier.fillMaxWidth().height(56.dp).clickable { onTapGroup(!allSelected, index) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painterResource(
                            if (allSelected) R.drawable.day_header_checkbox_checked else R.drawable.day_header_checkbox_not_checked
                        ),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp).size(24.dp),
                    )
                    Text(
                        date,
                        color = LocalAppColors.current.text,
                        fontSize = 15.sp,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            // pictureId must be unique across the whole list, not just within a group, because
            // every group shares one grid. A repeated key makes the lazy grid fail.
            items(group, key = { it.pictureId }, contentType = { "picture" }) { picture ->
                PictureItem(picture, limitPhotoSize, onTapPictureSelect, onTapPictureExpansion)
            }
        }
    }
}
