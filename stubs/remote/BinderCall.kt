// Stand-in for a Play services remote call (R8-merged): sends its request to a client's service binder and
// completes the given source.
package remote

interface BinderCall {
    fun sendToBinder(client: Any?, completionSource: Any?)
}
