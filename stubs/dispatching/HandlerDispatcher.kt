// The served kotlinx-coroutines-android Handler dispatcher, under the name DispatchTask uses.
package dispatching

typealias HandlerDispatcher = kotlinx.coroutines.android.HandlerDispatcher
