/*
 * Models one cart project as the API sends it: the Moshi-generated adapter maps the snake_case
 * keys named in @Json onto properties, while version and expire are read under their own names.
 */
package jp.pelterio.photoprint2.data.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Project(
        @Json(name="project_id")
        var projectId: Int,

        @Json(name="order_info_type_id")
        var orderInfoTypeId: Int,

        @Json(name="order_flg")
        var orderFlg: Boolean,

        @Json(name="is_visible")
        var isVisible: Boolean,

        var version: String,

        @Json(name="status")
        var statsus: Int,

        var expire: Date,

        @Json(name="project_json")
        var projectJson: ProjectJson
)
