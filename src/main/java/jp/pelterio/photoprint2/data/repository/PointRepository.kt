/*
 * Declares one suspend call that returns a user's points as text, or an error.
 */
package jp.pelterio.photoprint2.data.repository

import app.state.ApiResult

interface PointRepository {
    suspend fun getPoint(token: String): ApiResult<String>
}
