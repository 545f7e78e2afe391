/*
 * Injects PhotoAppMessagingService's dependencies before any of the messaging service's own
 * start-up runs: onCreate calls inject() and only then the parent onCreate. The component comes
 * from a ServiceComponentManager bound to this service. The injected flag turns any later inject()
 * into a no-op.
 */
package jp.pelterio.photoprint2.data

import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt's base of PhotoAppMessagingService (the class Hilt's code generation writes for an @AndroidEntryPoint
 * service): when the system creates the service, the app's service component fills its injected fields, once.
 */
abstract class Hilt_PhotoAppMessagingService : FirebaseMessagingService(), GeneratedComponentManager<Any> {
    /**
     * The manager is lazy, so it is built only on first use.
     */
    private val componentManager by lazy { ServiceComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // Called before super.onCreate, so the fields are set before the messaging service's own
        // onCreate runs.
        inject()
        super.onCreate()
    }

    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as PhotoAppMessagingService_GeneratedInjector)
                .injectPhotoAppMessagingService(this as PhotoAppMessagingService)
        }
    }
}
