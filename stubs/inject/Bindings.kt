// Stand-ins for Firebase components' provider types (com.google.firebase:firebase-components, not served): a
// binding gives its value; a handler is told once a deferred binding is provided.
package inject

fun interface AppBinding {
    fun get(): Any?
}

fun interface DeferredHandler {
    fun handle(binding: AppBinding)
}
