/*
 * Application class that holds the Hilt singleton component and gives WorkManager a worker factory
 * built from it. onCreate calls injectOnce, which reads the component from componentManager,
 * builds the upload worker's factory map and fills the lateinit fields. The
 * workManagerConfiguration getter wraps that factory with a one-thread executor, so it must not be
 * read before injectOnce has run.
 */
package jp.pelterio.photoprint2

import androidx.hilt.work.HiltWorkerFactory as WorkerFactory
import android.app.Application
import dagger.hilt.internal.GeneratedComponent as GeneratedSingletonComponent
import app.di.SingletonComponentImpl
import app.ui.SalesForceEventUtil
import app.environment.AppEnvironment
import shared.ComponentFactory
import androidx.work.Configuration.Builder as ConfigurationBuilder
import com.google.common.collect.ImmutableMap
import androidx.work.Configuration
import androidx.work.Configuration.Provider as GeneratedComponentOwner
import dagger.hilt.android.internal.managers.ApplicationComponentManager as ComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PhotoApp : Application(), GeneratedComponentOwner, GeneratedComponentManager<Any> {

	/**
	 * Set on the first injectOnce call, so later calls skip injection but still reach
	 * super.onCreate.
	 */
	@JvmField
	var injected = false
	@JvmField
	val componentManager = ComponentManager(ComponentFactory(1, this))
	lateinit var workerFactory: WorkerFactory
	lateinit var envVar: AppEnvironment
	lateinit var salesForceEventUtil: SalesForceEventUtil

	fun createWorkConfiguration(): Configuration {
		val builder = ConfigurationBuilder()
		builder.setWorkerFactory(workerFactory)
		// Each read of workManagerConfiguration builds a new Configuration with its own one-thread
		// pool.
		val service: ExecutorService = Executors.newFixedThreadPool(1)
		builder.setExecutor(service)
		return builder.build()
	}

	override val workManagerConfiguration: Configuration
		get() = createWorkConfiguration()

	override fun onCreate() {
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
		if (!this.injected) {
			this.injected = true
			// Worker factory map: one key/value pair per worker class
			val workerEntries = arrayOfNulls<Any>(2)
			workerEntries[0] = "jp.pelterio.photoprint2.ui.order.UploadAllWorker"
			// The component is cast down to the concrete SingletonComponentImpl to reach its
			// providers.
			val component = componentManager.generatedComponent() as GeneratedSingletonComponent as SingletonComponentImpl
			workerEntries[1] = component.uploadAllWorkerProvider
			// ImmutableMap.of rejects null values, so a missing provider fails here with the
			// worker's key named in the message.
			checkNotNull(workerEntries[1]) { "null value in entry: jp.pelterio.photoprint2.ui.order.UploadAllWorker=null" }
			@Suppress("UNCHECKED_CAST")
			this.workerFactory = WorkerFactory(ImmutableMap.of(workerEntries[0], workerEntries[1]) as Map<String, javax.inject.Provider<androidx.hilt.work.WorkerAssistedFactory<out androidx.work.ListenableWorker>>>)

			envVar = component.appEnvironmentProvider.get()
			// The tracker is fetched from its provider but not kept.
			component.analyticsTrackerProvider.get()
			salesForceEventUtil = component.salesForceEventUtilProvider.get()
		}
		super.onCreate()
	}

}
