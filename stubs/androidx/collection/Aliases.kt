// The served androidx.collection classes under the R8 names DispatchLambda uses (their get/put/remove match; the
// R8 member names of SimpleArrayMap are adapted in app/lambdas/DispatchLambdaMembers.kt), and a stand-in for
// the read observer (a Compose type R8 named I_2) that is told of each value read.
package androidx.collection

typealias t_2<K, V> = LruCache<K, V>
typealias H_2<K, V> = SimpleArrayMap<K, V>

fun interface I_2<T> {
    fun a(value: T)
}
