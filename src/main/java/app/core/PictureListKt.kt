/*
 * Lays pictures out in a two-column lazy grid. The item content comes from PictureGridContent, and
 * the scroll position is held by the caller's scrollState.
 */
package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import jp.pelterio.photoprint2.data.db.picture.Picture

@Composable
fun PictureList(
    pictures: List<Picture>,
    faceCutPictureIds: Set<Long>,
    onThumbnailClick: (Picture) -> Unit,
    onQuantityChange: (Picture, Int) -> Unit,
    onDelete: (Picture) -> Unit,
    isWarningPrintSize: (Picture) -> Boolean,
    scrollState: LazyGridState,
    enabled: Boolean,
    showLabels: Boolean,
    onScroll: (Int) -> Unit,
    onSelectAll: (Int) -> Unit,
    onRetry: (Int) -> Unit,
    spacing: Float
) {
    // The content lambda is remembered against every input except scrollState, so it is rebuilt
    // only when one of those inputs changes. A caller that passes a new callback instance on each
    // composition causes a rebuild every time.
    val content = remember(
        pictures,
        faceCutPictureIds,
        isWarningPrintSize,
        onThumbnailClick,
        onQuantityChange,
        onDelete,
        enabled,
        showLabels,
        onScroll,
        onSelectAll,
        onRetry,
        spacing
    ) {
        PictureGridContent(
            pictures,
            faceCutPictureIds,
            isWarningPrintSize,
            onThumbnailClick,
            onQuantityChange,
            onDelete,
            enabled,
            showLabels,
            onScroll,
            onSelectAll,
            onRetry,
            spacing
        )
    }

    // 16dp of padding surrounds the grid, with 32dp between rows and 24dp between the two columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = scrollState,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        content = content
    )
}
