/*
 * Sets the User-Agent header on every request, replacing any existing value. GET requests that
 * fail with SocketTimeoutException or ConnectException are retried. Other methods and other
 * failures are rethrown at once.
 */
package jp.pelterio.photoprint2.data.api

import okhttp3.Interceptor
import okhttp3.Response

import java.net.ConnectException
import java.net.SocketTimeoutException

import logging.LoggerHolder

class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.header("User-Agent", userAgent)
        val request = requestBuilder.build()

        // GET requests that fail with a timeout or connection error are retried
        var retryCount = 1
        while (true) {
            try {
                return chain.proceed(request)
            } catch (throwable: Throwable) {
                when {
                    request.method != "GET" -> {
                        throw throwable
                    }
                    throwable !is SocketTimeoutException && throwable !is ConnectException -> {
                        throw throwable
                    }
                    else -> Unit
                }
                LoggerHolder.logger.retry(throwable.toString())
                // retryCount starts at 1. The first failure makes it 2 and loops. The second makes
                // it 3 and triggers a final proceed outside the try, so a GET gets at most three
                // attempts and a failure on the third propagates.
                if (++retryCount < 3) {
                    continue
                } else {
                    return chain.proceed(request)
                }
            }
        }
    }
}
