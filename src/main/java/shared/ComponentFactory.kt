/*
 * Supplies the Hilt singleton component. Every call to get builds a new SingletonComponentImpl
 * from the application and fresh CoreModule, ApplicationContextModule, DataBaseModule and
 * StartupModule instances; kind is not read.
 */
package shared

import android.app.Application
import app.di.SingletonComponentImpl
import config.CoreModule
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import jp.pelterio.photoprint2.data.db.di.DataBaseModule
import jp.pelterio.photoprint2.data.repository.di.StartupModule

/**
 * Hands PhotoApp's component manager the app's component when it is first asked for it: the
 * singleton component with its four modules.
 */
class ComponentFactory(private val kind: Int, private val application: Application) : ComponentSupplier {
    override fun get(): Any =
        SingletonComponentImpl(CoreModule(), ApplicationContextModule(application), DataBaseModule(), StartupModule())
}
