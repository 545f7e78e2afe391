/*
 * Base for cart replies that makes each subclass define its own success check and toString instead
 * of inheriting one.
 */
package jp.pelterio.photoprint2.data.api.cart

import jp.pelterio.photoprint2.data.api.ApiError
import jp.pelterio.photoprint2.data.api.BaseApiResponse

abstract class BaseCartApiResponse(
    status: Int,
    errors: List<ApiError>,
    meta: String?): BaseApiResponse(status, errors, meta) {

    abstract override fun isSucceed(): Boolean
    abstract override fun toString(): String

}
