/*
 * Two photo action modes, each tied to a fixed integer id.
 */
package jp.pelterio.photoprint2.common.enums

import androidx.annotation.Keep

@Keep
enum class SelectPhotoActionMode(val id: Int) {
    SELECT(0),
    EXPANSION(1)
}
