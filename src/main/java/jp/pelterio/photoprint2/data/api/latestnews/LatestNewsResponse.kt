/*
 * Moshi model of the latest-news JSON: a list of items, each holding only a date string.
 */
package jp.pelterio.photoprint2.data.api.latestnews

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatestNewsResponse(
    val items: List<Item>
) {
    @JsonClass(generateAdapter = true)
    data class Item(
        val date: String
    )
}
