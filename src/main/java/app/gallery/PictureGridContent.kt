/*
 * Fills a lazy grid by grouping the pictures by their date key for dateGrouping and walking
 * sections in order. For every section it appends one full-line header interval, built from
 * AlbumHeader, then one interval holding that date's pictures, drawn by PictureItemRenderer. The
 * header's checked icon reflects whether every picture meeting the thumbnailSize minimums is
 * selected.
 */
package app.gallery

import composelambda.ComposableLambdaImpl

import contenttypes.HeaderContentType

import jp.pelterio.photoprint2.R

import layout.SpanLambda

import lazygrid.DefaultGridContentType
import lazygrid.HeaderItemContent
import lazygrid.LazyGridInterval
import lazygrid.LazyGridScopeImpl

import printsize.SizeRequirement

import spans.LineSpanFactory

/**
 * 그리드 콘텐츠 정의
 */
class PictureGridContent(
    val pictureList: PictureList,
    val sections: GroupingDateList,
    val dateGrouping: Int,
    val thumbnailSize: SizeRequirement,
    val headerContent: Function2<*, *, *>,
    val onPictureClick: Function1<*, *>,
    val onPictureLongClick: Function1<*, *>
) : Function1<LazyGridScopeImpl, Unit> {
    override fun invoke(p1: LazyGridScopeImpl) {
        val _this = p1
        // groupBy keeps the original picture order inside each date; dates missing from sections
        // are never shown.
        val groupedPictures = pictureList.items.groupBy { picture ->
            picture.getTookAtForGroupingDate(this.dateGrouping)
        }
        this@PictureGridContent.sections.items.forEach { (_, dateString) ->
            val rawPics = groupedPictures[dateString] ?: emptyList()
            val validPics = rawPics.filter { pic ->
                pic.height >= this@PictureGridContent.thumbnailSize.minHeight && pic.width >= this@PictureGridContent.thumbnailSize.minWidth
            }
            // The isNotEmpty check keeps a date with no qualifying pictures unchecked, since all
            // is true on an empty list; for one undersized unselected picture plus two qualifying
            // selected ones the header is checked.
            val allSelected = validPics.isNotEmpty() && validPics.all { pic ->
                pic.isSelect
            }
            val iconRes = if (allSelected) R.drawable.day_header_checkbox_checked else R.drawable.day_header_checkbox_not_checked
            // The header receives every picture of the date, not only those passing the size
            // filter, while its checked state comes from the filtered ones alone.
            val headerKey =
            AlbumHeader(
                headerContent,
                rawPics,
                allSelected,
                iconRes,
                dateString
            )
            val headerLambda = ComposableLambdaImpl(-1765494120, headerKey, true)
            // The header occupies a full line of the grid.
            val lineSpan = LineSpanFactory(21)
            val span = SpanLambda(2, lineSpan)
            val contentType = HeaderContentType(14)
            val headerItem = HeaderItemContent(headerLambda)
            val headerItemLambda = ComposableLambdaImpl(-291643851, headerItem, true)
            val headerInterval = LazyGridInterval(null, span, contentType, headerItemLambda)
            val intervals = _this.intervals
            intervals.addInterval(1, headerInterval)
            _this.hasCustomSpans = true
            val size = rawPics.size
            val itemsKey =
            PictureItemRenderer(
                rawPics,
                this@PictureGridContent.thumbnailSize,
                this@PictureGridContent.onPictureClick,
                this@PictureGridContent.onPictureLongClick
            )
            val itemsLambda = ComposableLambdaImpl(-1600267096, itemsKey, true)
            val itemContentType = DefaultGridContentType.instance
            // The item interval counts every raw picture, undersized ones included, and uses the
            // default span.
            intervals.addInterval(size, LazyGridInterval(null, LazyGridScopeImpl.defaultSpan, itemContentType, itemsLambda))
        }
    }
}
