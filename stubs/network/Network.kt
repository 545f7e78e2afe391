// Retrofit (served) under the names MultiAdapter uses, and stand-ins for Retrofit's call adapters that R8 merged into
// it (package-private in the served retrofit): an adapter's response type and the object a call becomes, a body
// converter, and a CompletableFuture of a call's body that cancels the call when it is cancelled.
package network

import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture
import retrofit2.Call

typealias NetworkCall = Call<Any?>

interface ResponseAdapter {
    fun responseType(): Type?

    fun wrapSubscriber(subscriber: NetworkCall): Any
}

interface JsonGuard {
    fun mapValue(value: Any?): Any?
}

class SelectPhotoCallbacks(private val call: Call<*>) : CompletableFuture<Any?>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) call.cancel()
        return super.cancel(mayInterruptIfRunning)
    }
}
