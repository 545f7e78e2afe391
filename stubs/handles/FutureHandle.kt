// Stand-in for a library's future handle (R8-merged, not served under this name): it holds the future a task's
// result goes into.
package handles

class FutureHandle(@JvmField val payload: Any?)
