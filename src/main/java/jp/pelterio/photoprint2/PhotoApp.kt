package jp.pelterio.photoprint2

import workers.WorkerFactory
import android.app.Application
import di.GeneratedSingletonComponent
import app.di.SingletonComponentImpl
import app.ui.SalesForceEventUtil
import env.AppEnvironment
import shared.ComponentFactory
import shared.ConfigurationBuilder
import maps.FactoryRegistry
import checks.EntryChecks
import work.Configuration
import work.GeneratedComponentOwner
import managers.ComponentManager
import injection.HiltFragmentInjector
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PhotoApp : Application(), GeneratedComponentOwner, HiltFragmentInjector {

	@JvmField
	var injected = false
	@JvmField
	val componentManager = ComponentManager(ComponentFactory(1, this))
	lateinit var workerFactory: WorkerFactory
	lateinit var envVar: AppEnvironment
	lateinit var salesForceEventUtil: SalesForceEventUtil

	fun createWorkConfiguration(): Configuration {
		val builder = ConfigurationBuilder(23, false)
		builder.workerFactory = workerFactory
		// With one thread, work handed to this executor runs one task at a time.
		val service: ExecutorService = Executors.newFixedThreadPool(1)
		builder.executor = service
		return Configuration(builder)
	}

	override fun onCreate() {
		// super.onCreate() is called inside injectOnce after injection, so onCreate must not call
		// it a second time.
		injectOnce()
		// Reading the injected fields fails early when injection did not set them
		envVar
		salesForceEventUtil
		applicationContext
	}

	override fun generatedComponent(): Any {
		return componentManager.generatedComponent()
	}

	fun injectOnce() {
		// The flag is set before injecting, so any later call, including one made during
		// injection, only calls super.onCreate().
		if (!this.injected) {
			this.injected = true
			// Worker factory map: one key/value pair per worker class
			val workerEntries = arrayOfNulls<Any>(2)
			workerEntries[0] = "jp.pelterio.photoprint2.ui.order.UploadAllWorker"
			// Throws ClassCastException if the generated component is not a
			// SingletonComponentImpl.
			val component = componentManager.generatedComponent() as GeneratedSingletonComponent as SingletonComponentImpl
			workerEntries[1] = component.uploadAllWorkerProvider
			// Fails here, before the registry is built, if the worker provider is null.
			EntryChecks.checkEntryNotNull("jp.pelterio.photoprint2.ui.order.UploadAllWorker", workerEntries[1])
			this.workerFactory = WorkerFactory(FactoryRegistry.create(1, workerEntries, null))

			envVar = component.appEnvironmentProvider.get()
			component.analyticsTrackerProvider.get()
			salesForceEventUtil = component.salesForceEventUtilProvider.get()
		}
		super.onCreate()
	}

}
