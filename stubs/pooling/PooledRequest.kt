// Stand-in for a pooled request of an object pool (Glide's, R8-merged): its key and data, cleared when pooled.
package pooling

class PooledRequest {
    @JvmField
    var key: Any? = null

    @JvmField
    var data: Any? = null
}
