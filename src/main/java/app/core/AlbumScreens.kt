/*
 * Builds an album picker screen: a header row shows the current album and opens a horizontal strip
 * of album thumbnails, and a picture grid below it is drawn by PictureRowContent. AlbumListScreen
 * reads the view model's uiState and turns it into plain values and wrappers. AlbumListContent
 * hands these down to GroupHeader and ContentSurface. None of these composables keeps screen state
 * beyond remembered interaction sources; every user action goes back up through a callback, and
 * any resulting change returns through uiState. PictureItem decides for each picture whether it is
 * too small to select by checking its width and height against a size limit.
 */
package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import app.gallery.AlbumList
import app.gallery.PictureList
import app.gallery.PictureListState
import app.gallery.PictureRowContent
import app.image.PictureImage
import app.photo.PhotoSizeLimit
import app.theme.LocalAppColors
import selectphoto.SelectPhotoViewModel
import jp.pelterio.photoprint2.data.db.picture.Picture
import jp.pelterio.photoprint2.data.repository.album.Album
import jp.pelterio.photoprint2.R

/**
 * One thumbnail in the album strip: a 72dp cover with the album name under it. When selected is
 * true, the selection image is drawn over the cover, because later children of a Box draw on top
 * of earlier ones.
 */
@Composable
fun AlbumItem(
    album: Album,
    onSelect: (Album) -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding, so the tap area also covers the 8dp bottom padding and the
    // whole column, not only the image.
    Column(
        modifier.clickable { onSelect(album) }.padding(bottom = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            PictureImage(
                model = album.coverPictureUri,
                modifier = Modifier
                    .size(72.dp),
                onState = { },
            )
            if (selected) {
                Image(
                    painter = painterResource(R.drawable.ic_album_selected),
                    contentDescription = null,
                    modifier = Modifier
                        .width(72.dp)
                        .height(72.dp)
                        .background(LocalAppColors.current.overlay),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        Text(
            text = album.name,
            color = LocalAppColors.current.text,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 4.dp)
        )
    }
}

/**
 * Emits two sibling nodes into the caller's layout: the header row, and then the album strip while
 * showAlbumList is true. Inside AlbumListContent's Column this puts the strip directly below the
 * header.
 */
@Composable
fun GroupHeader(
    albumList: AlbumList,
    albumId: String,
    albumName: String,
    showAlbumList: Boolean,
    onDisplayAlbum: (Boolean) -> Unit,
    onChoiceAlbum: (Album) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The arrow points up while the strip is open and down while it is closed.
    val arrowId = if (showAlbumList) R.drawable.ic_album_arrow_up else R.drawable.ic_album_arrow_down
    Row(
        modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.headerBackground),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(R.string.select_photo_album_label),
            color = LocalAppColors.current.text,
            fontSize = 14.sp,
            lineHeight = 21.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
        )
        // The album name and arrow form one tap target with no ripple. It always passes true, so
        // tapping it while the strip is already open asks to show it again rather than toggling it
        // closed.
        Row(
            Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    onDisplayAlbum(true)
                }
        ) {
            Text(
                // "all" is the album that holds every picture
                text = if (albumId == "all") stringResource(R.string.select_photo_album_all) else albumName,
                color = LocalAppColors.current.text,
                fontSize = 14.sp,
                lineHeight = 21.sp,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.fillMaxWidth(0.7f)
            )
            Box(
                Modifier
                    .height(24.dp)
                    .padding(start = 8.dp, end = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(arrowId),
                    contentDescription = null,
                    modifier = Modifier,
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
    // The strip has a fixed height of 112dp, and its thumbnails are spaced 16dp apart with 16dp
    // padding at both ends.
    if (showAlbumList) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(112.dp)
                .background(LocalAppColors.current.albumListBackground),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // An album is marked as selected when its albumId equals the current albumId. If two
            // albums share that id, both are marked.
            items(albumList.albums) { album ->
                AlbumItem(
                    album = album,
                    onSelect = onChoiceAlbum,
                    selected = album.albumId == albumId,
                )
            }
        }
    }
}

/**
 * One grid cell for a picture. A tap on the cell body calls onTapPicture, while a tap in the
 * bottom-end quarter calls onSelect. For example, with minSize 1000, a 1200x800 picture is
 * disabled because its height is below 1000, but a 1000x1000 picture is enabled because the
 * comparison is strict.
 */
@Composable
fun PictureItem(
    picture: Picture,
    limitPhotoSize: PhotoSizeLimit,
    onSelect: (Picture) -> Unit,
    onTapPicture: (Picture) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Pictures smaller than the limit on either side can't be selected
    val disabled = picture.width < limitPhotoSize.minSize ||
            picture.height < limitPhotoSize.minSize
    // Only a picture that is both selected and enabled gets the 2dp border. The 1dp padding comes
    // before the border, so the border is drawn inside that gap.
    val displayModifier = if (picture.isSelect && !disabled) {
        modifier
            .fillMaxWidth()
            .clickable { onTapPicture(picture) }
            .padding(1.dp)
            .border(
                width = 2.dp,
                color = LocalAppColors.current.selectedBorder,
            )
    } else {
        // A disabled picture still has a clickable body, but the tap is ignored, so onTapPicture
        // never fires for it.
        modifier
            .fillMaxWidth()
            .clickable { if (!disabled) onTapPicture(picture) }
            .padding(1.dp)
    }

    Box(displayModifier) {
        // The check icon follows isSelect, but it is drawn only in the enabled branch below.
        val iconId = if (picture.isSelect) R.drawable.ic_picture_check_on else R.drawable.ic_picture_check_off
        PictureImage(
            model = picture.uri,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            onState = { },
        )
        // A disabled picture shows the too-small caption over the overlay colour and gets no
        // selection target, so onSelect cannot fire for it.
        if (disabled) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(LocalAppColors.current.overlay),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.select_photo_size_too_small),
                    color = LocalAppColors.current.overlayText,
                    fontSize = 11.sp,
                    lineHeight = 17.sp,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            // A selected picture is dimmed with the overlay colour, and an unselected one uses
            // uncheckedBackground.
            val backgroundColor = if (picture.isSelect) {
                LocalAppColors.current.overlay
            } else {
                LocalAppColors.current.uncheckedBackground
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(backgroundColor),
                contentAlignment = Alignment.BottomEnd,
            ) {
                Image(
                    painter = painterResource(iconId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 6.dp, bottom = 6.dp)
                        .size(24.dp),
                )
                // Tapping the bottom-end quarter around the check icon toggles the selection
                Box(
                    Modifier
                        .fillMaxWidth(0.5f)
                        .fillMaxHeight(0.5f)
                        .zIndex(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // This inner clickable sits above the icon because of zIndex(1f). It
                            // receives taps in its quarter of the cell before the outer clickable,
                            // so a tap there selects the picture instead of calling onTapPicture.
                            onSelect(picture)
                        }
                )
            }
        }
    }
}

/**
 * Wraps PictureRowContent in a full-width Surface and passes every argument through unchanged.
 * Grid layout, scroll reporting and group taps are all handled inside PictureRowContent.
 */
@Composable
fun ContentSurface(
    columnSize: Int,
    onScroll: (Int) -> Unit,
    pictures: PictureList,
    dateCount: Int,
    onTapGroup: (Boolean, Int) -> Unit,
    pictureListState: PictureListState,
    limitPhotoSize: PhotoSizeLimit,
    onTapPictureSelect: (Picture) -> Unit,
    onTapPictureExpansion: (Picture) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
    ) {
        PictureRowContent(
            dateCount = dateCount,
            columnSize = columnSize,
            pictureListState = pictureListState,
            pictures = pictures,
            limitPhotoSize = limitPhotoSize,
            onTapGroup = onTapGroup,
            onTapPictureSelect = onTapPictureSelect,
            onTapPictureExpansion = onTapPictureExpansion,
            onScroll = onScroll,
        )
    }
}

/**
 * Connects the view model to the stateless content. The view model defaults to the one Hilt
 * provides for the current navigation entry. The callbacks are passed straight through, so
 * handling each action is up to the caller.
 */
@Composable
fun AlbumListScreen(
    onScroll: (Int) -> Unit,
    onChoiceAlbum: (Album) -> Unit,
    onDisplayAlbum: (Boolean) -> Unit,
    onTapGroup: (Boolean, Int) -> Unit,
    onTapPictureSelect: (Picture) -> Unit,
    onTapPictureExpansion: (Picture) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SelectPhotoViewModel = hiltViewModel(),
) {
    // Reading uiState.value below subscribes this composable to the flow, so each new state
    // recomposes it. On each recomposition it builds new AlbumList, PictureList and
    // PictureListState wrappers around the current values.
    val uiState = viewModel.uiState.collectAsState()

    AlbumListContent(
        albumList = AlbumList(uiState.value.albums),
        onChoiceAlbum = onChoiceAlbum,
        albumId = uiState.value.displayData.albumId,
        albumName = uiState.value.displayData.albumName,
        isDisplayAlbum = uiState.value.isDisplayAlbum,
        onDisplayAlbum = onDisplayAlbum,
        columnSize = uiState.value.displayData.columnSize,
        onScroll = onScroll,
        pictures = PictureList(uiState.value.dates),
        onTapGroup = onTapGroup,
        pictureListState = PictureListState(viewModel.pictureListState),
        limitPhotoSize = uiState.value.limitPhotoSize,
        onTapPictureSelect = onTapPictureSelect,
        onTapPictureExpansion = onTapPictureExpansion,
        dateCount = uiState.value.displayData.dateCount,
        modifier = modifier,
    )
}

/**
 * Takes only plain values, wrappers and callbacks, so it can be composed without a view model. The
 * header sits at the top, and the picture grid fills the rest of the column.
 */
@Composable
fun AlbumListContent(
    albumList: AlbumList,
    onChoiceAlbum: (Album) -> Unit,
    albumId: String,
    albumName: String,
    isDisplayAlbum: Boolean,
    onDisplayAlbum: (Boolean) -> Unit,
    columnSize: Int,
    onScroll: (Int) -> Unit,
    pictures: PictureList,
    onTapGroup: (Boolean, Int) -> Unit,
    pictureListState: PictureListState,
    limitPhotoSize: PhotoSizeLimit,
    onTapPictureSelect: (Picture) -> Unit,
    onTapPictureExpansion: (Picture) -> Unit,
    dateCount: Int,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // The header and the optional strip are measured first at their natural heights.
        GroupHeader(
            albumList = albumList,
            albumId = albumId,
            albumName = albumName,
            showAlbumList = isDisplayAlbum,
            onDisplayAlbum = onDisplayAlbum,
            onChoiceAlbum = onChoiceAlbum,
        )
        // weight(1f) gives the grid all the height left after the header. When the album strip
        // opens, the grid therefore loses 112dp of height instead of pushing content off screen.
        Box(Modifier.weight(1f)) {
            ContentSurface(
                columnSize = columnSize,
                onScroll = onScroll,
                pictures = pictures,
                dateCount = dateCount,
                onTapGroup = onTapGroup,
                pictureListState = pictureListState,
                limitPhotoSize = limitPhotoSize,
                onTapPictureSelect = onTapPictureSelect,
                onTapPictureExpansion = onTapPictureExpansion,
                modifier = Modifier
                    .fillMaxHeight()
                    .zIndex(1f),
            )
        }
    }
}
