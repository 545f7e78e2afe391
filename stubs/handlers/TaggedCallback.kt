// Stand-in for Retrofit's R8-merged callbacks (package-private in the served retrofit): kind 14 completes a future
// with the body of a successful response, else with the HTTP error or the failure.
package handlers

import java.util.concurrent.CompletableFuture
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Ignores kind, so every instance acts as the body callback.
 */
class TaggedCallback(private val kind: Int, private val future: CompletableFuture<Any?>) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) future.complete(response.body()) else future.completeExceptionally(HttpException(response))
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        future.completeExceptionally(t)
    }
}
