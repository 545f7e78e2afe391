/*
 * Retrofit endpoint for the news file. Returning Response keeps the HTTP status, so a non-2xx
 * reply does not throw here.
 */
package jp.pelterio.photoprint2.data.api.latestnews

import retrofit2.Response
import retrofit2.http.GET

interface LatestNewsService {
    @GET("news/latest-post.json")
    suspend fun getLatestNews(): Response<LatestNewsResponse>
}
