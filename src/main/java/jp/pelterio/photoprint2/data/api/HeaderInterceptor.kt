/*
 * Sets an X-SPS-LOCALE header with the given locale value on every outgoing OkHttp request,
 * replacing any existing one.
 */
package jp.pelterio.photoprint2.data.api

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val localeHeader: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        request.header("X-SPS-LOCALE", localeHeader)
        return chain.proceed(request.build())
    }
}
