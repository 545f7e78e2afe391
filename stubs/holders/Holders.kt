// Stand-ins for library holders (not served under these names): the typeface results cached by request (Compose
// ui-text), and the in-app review client the review flow goes through (Play review).
package holders

import storage.CacheLock

class TypefaceRequestCache {
    @JvmField
    val lock = CacheLock()

    @JvmField
    val resultsByRequest = androidx.collection.LruCache<Any, Any>(16)
}

class ReviewClient(@JvmField val manager: Any)
