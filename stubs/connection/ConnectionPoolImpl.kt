// Stand-in for OkHttp's connection pool internals as R8 left them: a served okhttp ConnectionPool, on the given
// task runner's schedule.
package connection

class ConnectionPoolImpl(@JvmField val taskRunner: Any) {
    @JvmField
    val pool = okhttp3.ConnectionPool()
}
