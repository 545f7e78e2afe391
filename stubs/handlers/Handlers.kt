// Stand-in for kotlinx-coroutines-android's Handler dispatcher internals (internal in the served library): the
// Handler it posts its resumptions to.
package handlers

import android.os.Handler

class HandlerDispatcherImpl(@JvmField val handler: Handler)
