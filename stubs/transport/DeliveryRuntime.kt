// Stand-in for Google datatransport's runtime (transport-runtime, not served): there is no backend, so an
// upload has nothing to send.
package transport

import delivery.DeliveryPriority

class TransportContext(@JvmField val backendName: String, @JvmField val priority: DeliveryPriority) {
    fun withPriority(priority: DeliveryPriority) = TransportContext(backendName, priority)
}

class Uploader {
    /**
     * Does nothing here; transport-runtime's uploader sends stored events to their backend.
     */
    fun upload(context: TransportContext, attempt: Int) {}
}

class DeliveryRuntime private constructor() {
    @JvmField
    val uploader = Uploader()

    companion object {
        private val instance = DeliveryRuntime()

        @JvmStatic
        fun getInstance() = instance
    }
}
