/*
 * Converts values from an upstream flow according to kind and re-emits them into the wrapped
 * collector. Kind 0 wraps a picture list in Success, and kind 1 emits a CountValue of the LOCAL
 * pictures. Kind 2 wraps an Int, kind 3 forwards any non-null value unchanged, and every other
 * kind emits a PictureIdsCount.
 */
package app.picture.usecase

import app.picture.CountValue
import app.state.Success
import app.trimming.PictureIdsCount
import jp.pelterio.photoprint2.data.db.picture.AlbumType
import jp.pelterio.photoprint2.data.db.picture.Picture
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind ごとに受け取った値を変換して collector へ流す
 */
class PictureFlowAdapter(
    private val collector: FlowCollector<Any>,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> collector.emit(Success(value as List<Picture>))

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Picture>
                val count = list.count { it.albumType == AlbumType.LOCAL }
                collector.emit(Success(CountValue(count)))
            }

            2 -> collector.emit(Success(value as Int))

            // Only this branch accepts null, by dropping it; the other branches cast the value to
            // non-null types.
            3 -> value?.let { collector.emit(it) }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Picture>
                val pictureIds = list.map { it.pictureId }
                // Example: a list of three pictures emits PictureIdsCount(3, [their three
                // pictureIds]).
                collector.emit(Success(PictureIdsCount(list.size, pictureIds)))
            }
        }
    }
}
