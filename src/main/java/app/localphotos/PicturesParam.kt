/*
 * Carries the batch of pictures that BulkSelectUseCase selects or clears.
 */
package app.localphotos

import jp.pelterio.photoprint2.data.db.picture.Picture

data class PicturesParam(val pictures: List<Picture>) {
    override fun toString(): String = "Param(pictures=$pictures)"
}
