/*
 * Builds the app's singleton-scope objects on demand for a dependency-injection component. Each
 * SingletonSwitchingProvider holds the component and a numeric id, and get() switches on that id
 * to construct one binding. Constructors receive their dependencies by calling get() on the
 * component's other provider fields and casting the result. Resolving one binding therefore walks
 * down its dependency chain, for example from the picture repository to the upload client to the
 * upload service. Binding ids here must line up with the providers the component creates. The
 * startup chain must also stay free of cycles, which is why several network bindings receive
 * StartupInfo only as a lazy value.
 */
package app.di

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.environment.AppEnvironment
import app.environment.impl.AppEnvironmentImpl
import app.state.AppDispatchers as DispatcherProvider
import app.ui.AnalyticsEventUtil
import app.ui.AnalyticsTracker
import app.ui.EnvEventLogger
import app.ui.ErrorMessageMapper
import app.ui.SalesForceEventUtil
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.squareup.moshi.Moshi
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import facecheck.FaceDetectionCache
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.data.api.cart.CartClient
import jp.pelterio.photoprint2.data.api.cart.CartClientImpl
import jp.pelterio.photoprint2.data.api.cart.CartService
import jp.pelterio.photoprint2.data.api.di.ApiModule_ProvideCartServiceFactory
import jp.pelterio.photoprint2.data.api.di.ApiModule_ProvideLatestNewsServiceFactory
import jp.pelterio.photoprint2.data.api.di.ApiModule_ProvideMoshiFactory
import jp.pelterio.photoprint2.data.api.di.ApiModule_ProvideOkHttpClientFactory
import jp.pelterio.photoprint2.data.api.di.ApiModule_ProvideShippingServiceFactory
import jp.pelterio.photoprint2.data.api.di.ApiModule_ProvideStartupServiceFactory
import jp.pelterio.photoprint2.data.api.di.ApiModule_ProvideUploadServiceFactory
import jp.pelterio.photoprint2.data.api.latestnews.LatestNewsClientImpl
import jp.pelterio.photoprint2.data.api.latestnews.LatestNewsService
import jp.pelterio.photoprint2.data.api.shipping.ShippingClient
import jp.pelterio.photoprint2.data.api.shipping.ShippingClientImpl
import jp.pelterio.photoprint2.data.api.shipping.ShippingService
import jp.pelterio.photoprint2.data.api.startup.StartupClient
import jp.pelterio.photoprint2.data.api.startup.StartupClientImpl
import jp.pelterio.photoprint2.data.api.startup.StartupService
import jp.pelterio.photoprint2.data.api.upload.UploadClient
import jp.pelterio.photoprint2.data.api.upload.UploadClientImpl
import jp.pelterio.photoprint2.data.api.upload.UploadService
import jp.pelterio.photoprint2.data.db.PhotoAppDatabase
import jp.pelterio.photoprint2.data.db.di.DataBaseModule_ProvidePhotoAppDatabaseFactory
import jp.pelterio.photoprint2.data.pref.Encryption
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs
import jp.pelterio.photoprint2.data.repository.CartRepositoryImpl
import jp.pelterio.photoprint2.data.repository.EventPropertyRepositoryImpl
import jp.pelterio.photoprint2.data.repository.GooglePrefsRepositoryImpl
import jp.pelterio.photoprint2.data.repository.InformationPropertyRepositoryImpl
import jp.pelterio.photoprint2.data.repository.LocalPhotoRepositoryImpl
import jp.pelterio.photoprint2.data.repository.LoginPageRepositoryImpl
import jp.pelterio.photoprint2.data.repository.OrderNumberRepositoryImpl
import jp.pelterio.photoprint2.data.repository.PictureRepositoryImpl
import jp.pelterio.photoprint2.data.repository.PointRepositoryImpl
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepositoryImpl
import jp.pelterio.photoprint2.data.repository.RefreshTokenRepository
import jp.pelterio.photoprint2.data.repository.RefreshTokenRepositoryImpl
import jp.pelterio.photoprint2.data.repository.ScrollPropertyRepositoryImpl
import jp.pelterio.photoprint2.data.repository.ShippingRepositoryImpl
import jp.pelterio.photoprint2.data.repository.StartupRepository
import jp.pelterio.photoprint2.data.repository.StartupRepositoryImpl
import jp.pelterio.photoprint2.data.repository.TokenRepository
import jp.pelterio.photoprint2.data.repository.TokenRepositoryImpl
import jp.pelterio.photoprint2.data.repository.di.StartupModule_ProvideStartupInfoFactory
import okhttp3.OkHttpClient
import jp.pelterio.photoprint2.R

/**
 * Each instance builds exactly one binding, chosen by id. Dependencies are fetched through the
 * providers held by singletonComponentImpl, so whether an object is shared depends on how the
 * component wraps those providers, not on this class.
 */
class SingletonSwitchingProvider(
  @JvmField val singletonComponentImpl: SingletonComponentImpl,
  @JvmField val id: Int
) : Provider<Any> {

  /**
   * This method keeps no cache of its own. Every call runs the branch again and constructs a new
   * object unless the branch itself returns a shared one.
   */
  override fun get(): Any {
    // Kotlin evaluates constructor arguments left to right, so each branch resolves its
    // dependencies in the order written. A provider that yields the wrong type fails with
    // ClassCastException at that argument, before the constructor runs.
    return when (id) {
      // The holder is handed this provider itself rather than the component. The provider it keeps
      // therefore has id 0, and calling get() on it builds another ComponentHolder.
      0 -> { // app.di.ComponentHolder
        ComponentHolder(this)
      }

      // The picture repository asks provideStartupInfoProvider for StartupInfo with a plain get(),
      // not a lazy wrapper. Building it forces the whole startup chain at construction time. It is
      // also the only binding here that takes the database and the image file utility, which the
      // component builds directly instead of through a provider.
      1 -> { // jp.pelterio.photoprint2.data.repository.PictureRepositoryImpl
        // The context comes from the application context module, so it is the application context
        // and never an activity. The same holds for every branch that calls provideContext.
        PictureRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule), singletonComponentImpl.uploadClientProvider.get() as UploadClient, singletonComponentImpl.provideMoshiProvider.get() as Moshi, SingletonComponentImpl.createImageFileUtil(singletonComponentImpl), singletonComponentImpl.tokenRepositoryProvider.get() as TokenRepository, singletonComponentImpl.printPropertyRepositoryProvider.get() as PrintPropertyRepository, singletonComponentImpl.provideStartupInfoProvider.get() as StartupInfo, DispatcherProvider.io(), singletonComponentImpl.providePhotoAppDatabaseProvider.get() as PhotoAppDatabase)
      }

      2 -> { // jp.pelterio.photoprint2.data.api.upload.UploadClientImpl
        // Unlike the services, the client is built with plain get() calls. The upload service and
        // the environment are resolved as soon as the client is.
        UploadClientImpl(singletonComponentImpl.provideUploadServiceProvider.get() as UploadService, DispatcherProvider.io(), singletonComponentImpl.provideMoshiProvider.get() as Moshi, singletonComponentImpl.appEnvironmentProvider.get() as AppEnvironment)
      }

      // The upload service takes the context and environment directly and is not given the shared
      // OkHttpClient that the cart, shipping and latest-news services receive.
      3 -> { // jp.pelterio.photoprint2.data.api.di.ApiModule_ProvideUploadServiceFactory
        // StartupInfo is passed as a DoubleCheck Lazy, so building the upload service does not
        // resolve the startup chain. It is resolved on the first get() and the result is reused
        // for later calls on that Lazy.
        ApiModule_ProvideUploadServiceFactory.provideUploadService(singletonComponentImpl.provideMoshiProvider.get() as Moshi, DoubleCheck.lazy(singletonComponentImpl.provideStartupInfoProvider), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule), singletonComponentImpl.appEnvironmentProvider.get() as AppEnvironment)
      }

      4 -> { // jp.pelterio.photoprint2.data.api.di.ApiModule_ProvideMoshiFactory
        // Moshi takes no inputs. Nearly every client and repository here fetches it through the
        // same provider field, so whether they share one instance rests on how the component wraps
        // that field.
        ApiModule_ProvideMoshiFactory.provideMoshi()
      }

      // Any binding that calls get() on provideStartupInfoProvider directly triggers this branch
      // and its chain. The lazy wrappers in branches 3, 13, 14, 32 and 36 postpone that until
      // first use.
      5 -> { // jp.pelterio.photoprint2.data.repository.di.StartupModule_ProvideStartupInfoFactory
        // Resolving StartupInfo pulls in the whole startup chain: repository, client, service,
        // prefs and environment.
        StartupModule_ProvideStartupInfoFactory.provideStartupInfo(singletonComponentImpl.startupModule, singletonComponentImpl.startupRepositoryProvider.get() as StartupRepository)
      }

      // The startup repository needs the startup client, prefs, Moshi and environment, but never
      // StartupInfo, which is built from it.
      6 -> { // jp.pelterio.photoprint2.data.repository.StartupRepositoryImpl
        StartupRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule), singletonComponentImpl.startupClientProvider.get() as StartupClient, singletonComponentImpl.photoAppPrefsProvider.get() as PhotoAppPrefs, singletonComponentImpl.provideMoshiProvider.get() as Moshi, singletonComponentImpl.appEnvironmentProvider.get() as AppEnvironment, DispatcherProvider.io())
      }

      // The startup client depends only on its service, an IO dispatcher and Moshi.
      7 -> { // jp.pelterio.photoprint2.data.api.startup.StartupClientImpl
        StartupClientImpl(singletonComponentImpl.provideStartupServiceProvider.get() as StartupService, DispatcherProvider.io(), singletonComponentImpl.provideMoshiProvider.get() as Moshi)
      }

      8 -> { // jp.pelterio.photoprint2.data.api.di.ApiModule_ProvideStartupServiceFactory
        // The startup service must not ask for StartupInfo, even lazily resolved at construction.
        // StartupInfo (id 5) is built from the startup repository (6), which needs the startup
        // client (7), which needs this service.
        ApiModule_ProvideStartupServiceFactory.provideStartupService(singletonComponentImpl.provideMoshiProvider.get() as Moshi, ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule), singletonComponentImpl.appEnvironmentProvider.get() as AppEnvironment)
      }

      // AppEnvironmentImpl is constructed with no arguments. The upload, startup, OkHttp, token
      // and login-page bindings all read this environment.
      9 -> { // app.environment.impl.AppEnvironmentImpl
        val featureModule = singletonComponentImpl.featureModule
        AppEnvironmentImpl()
      }

      10 -> { // jp.pelterio.photoprint2.data.pref.PhotoAppPrefs
        // Each construction of PhotoAppPrefs gets its own new Encryption instance.
        PhotoAppPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule), Encryption())
      }

      // Because arguments run in order, the cart client is resolved first, and through it the cart
      // service, OkHttpClient and Moshi. Prefs, the refresh-token repository and the environment
      // come after.
      11 -> { // jp.pelterio.photoprint2.data.repository.TokenRepositoryImpl
        // Token and refresh-token repositories both read the same PhotoAppPrefs binding (id 10)
        // and the same cart client binding (id 12).
        TokenRepositoryImpl(singletonComponentImpl.cartClientProvider.get() as CartClient, singletonComponentImpl.photoAppPrefsProvider.get() as PhotoAppPrefs, singletonComponentImpl.refreshTokenRepositoryProvider.get() as RefreshTokenRepository, singletonComponentImpl.appEnvironmentProvider.get() as AppEnvironment, DispatcherProvider.io())
      }

      // The token, refresh-token, cart, point and login-page repositories all take this client.
      12 -> { // jp.pelterio.photoprint2.data.api.cart.CartClientImpl
        CartClientImpl(singletonComponentImpl.cartServiceProvider.get() as CartService, DispatcherProvider.io(), singletonComponentImpl.provideMoshiProvider.get() as Moshi)
      }

      13 -> { // jp.pelterio.photoprint2.data.api.di.ApiModule_ProvideCartServiceFactory
        // The cart service reuses the OkHttpClient from id 14, so any settings on that client also
        // apply to cart calls.
        ApiModule_ProvideCartServiceFactory.provideCartService(singletonComponentImpl.provideOkHttpClientProvider.get() as OkHttpClient, singletonComponentImpl.provideMoshiProvider.get() as Moshi, DoubleCheck.lazy(singletonComponentImpl.provideStartupInfoProvider))
      }

      14 -> { // jp.pelterio.photoprint2.data.api.di.ApiModule_ProvideOkHttpClientFactory
        // The OkHttpClient gets StartupInfo lazily for the same reason. Cart, shipping and
        // latest-news services all share this client, and none of them forces the startup chain
        // while being constructed.
        ApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule), singletonComponentImpl.appEnvironmentProvider.get() as AppEnvironment, DoubleCheck.lazy(singletonComponentImpl.provideStartupInfoProvider))
      }

      15 -> { // jp.pelterio.photoprint2.data.repository.RefreshTokenRepositoryImpl
        // The refresh-token repository depends only on prefs and the cart client.
        // TokenRepositoryImpl (id 11) depends on it, so making it depend on TokenRepository would
        // close a cycle.
        RefreshTokenRepositoryImpl(singletonComponentImpl.photoAppPrefsProvider.get() as PhotoAppPrefs, singletonComponentImpl.cartClientProvider.get() as CartClient, DispatcherProvider.io())
      }

      // The print, event, information, order-number and Google preference repositories each wrap
      // only PhotoAppPrefs. They see the same stored values whenever the prefs binding hands them
      // the same object.
      16 -> { // jp.pelterio.photoprint2.data.repository.PrintPropertyRepositoryImpl
        PrintPropertyRepositoryImpl(singletonComponentImpl.photoAppPrefsProvider.get() as PhotoAppPrefs)
      }

      // The database factory receives the component's databaseModule and the application context.
      // Among these branches only the picture repository requests the database.
      17 -> { // jp.pelterio.photoprint2.data.db.di.DataBaseModule_ProvidePhotoAppDatabaseFactory
        DataBaseModule_ProvidePhotoAppDatabaseFactory.providePhotoAppDatabase(singletonComponentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule))
      }

      // The tracker gets only the application context and no other binding.
      18 -> { // app.ui.AnalyticsTracker
        AnalyticsTracker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule))
      }

      19 -> { // app.ui.SalesForceEventUtil
        val featureModule = singletonComponentImpl.featureModule
        SalesForceEventUtil()
      }

      20 -> { // app.ui.ErrorMessageMapper
        val featureModule = singletonComponentImpl.featureModule
        ErrorMessageMapper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule))
      }

      // Firebase.remoteConfig is the default app's shared instance. Each time this branch runs, it
      // reapplies the same settings and defaults to that one instance.
      21 -> { // app.ui.AnalyticsEventUtil
        val featureModule = singletonComponentImpl.featureModule
        val analyticsEventUtil = AnalyticsEventUtil()
        // Neither async task is awaited. The AnalyticsEventUtil is returned before the settings
        // and defaults are applied, so a read made right away may not see them yet.
        val remoteConfig = Firebase.remoteConfig
        // An empty builder leaves every remote config setting at its default.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { })
        // XML resource holding the remote config defaults
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The branch yields the analytics utility, not the remote config instance. No call here
        // links the two.
        analyticsEventUtil
      }

      // This branch returns the system notification manager. As a side effect, it makes sure the
      // upload and FCM channels exist with their current strings.
      22 -> { // android.app.NotificationManager
        val featureModule = singletonComponentImpl.featureModule
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule)
        // This lookup and cast sit outside the try, so a failure here propagates to the caller
        // instead of being logged.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Any exception while reading or creating channels is caught, and the manager is still
        // returned. Callers can therefore get a manager whose channels were not created.
        try {
          // Channels that are missing or whose name or description changed get (re)created
          val channels = ArrayList<NotificationChannel>()
          // Channel ids are fixed literals. Changing an id would create a separate new channel
          // rather than update this one, and nothing here deletes the old id.
          val uploadChannel = manager.getNotificationChannel("NOTIFICATION_CHANNEL_UPLOAD_ID")
          val uploadName = context.getString(R.string.notification_channel_name_upload)
          val uploadDescription = context.getString(R.string.notification_channel_description_upload)
          // getNotificationChannel returns null for a channel that was never created. A differing
          // name or description also triggers a rebuild, so changed string resources reach
          // existing installs.
          if (uploadChannel == null || uploadChannel.name != uploadName || uploadChannel.description != uploadDescription) {
            // Calling create again on an existing id updates its name and description, but Android
            // keeps the importance the user or first creation set. IMPORTANCE_HIGH only applies
            // when the channel is first made.
            val channel = NotificationChannel("NOTIFICATION_CHANNEL_UPLOAD_ID", uploadName, NotificationManager.IMPORTANCE_HIGH)
            channel.description = uploadDescription
            channels.add(channel)
          }
          // The FCM channel is checked on its own. If only one of the two channels is stale, only
          // that one is put in the batch.
          val fcmChannel = manager.getNotificationChannel("NOTIFICATION_CHANNEL_FCM_ID")
          val fcmName = context.getString(R.string.notification_channel_name_fcm)
          val fcmDescription = context.getString(R.string.notification_channel_description_fcm)
          if (fcmChannel == null || fcmChannel.name != fcmName || fcmChannel.description != fcmDescription) {
            val channel = NotificationChannel("NOTIFICATION_CHANNEL_FCM_ID", fcmName, NotificationManager.IMPORTANCE_HIGH)
            channel.description = fcmDescription
            channels.add(channel)
          }
          // When both channels already match, no create call is made at all. Both this path and
          // the fall-through return the same manager.
          if (channels.size > 0) {
            // A single call creates or updates the one or two queued channels together.
            manager.createNotificationChannels(channels)
            // This return leaves get() directly with the manager and skips the branch's final
            // expression.
            return manager
          }
        } catch (e: Exception) {
          // Logging is the only handling. No channel state is rolled back, and channels that were
          // queued but not yet created stay uncreated.
          logging.Logger.w(arrayOf<Any>())
          logging.Logger.e()
        }
        // Reached when neither channel needed work or after a caught exception. Every path hands
        // back the same manager obtained above.
        manager
      }

      // Built with no arguments and no component lookup.
      23 -> { // app.ui.EnvEventLogger
        EnvEventLogger()
      }

      // Event properties, like the other preference-backed repositories, read and write only
      // through PhotoAppPrefs.
      24 -> { // jp.pelterio.photoprint2.data.repository.EventPropertyRepositoryImpl
        EventPropertyRepositoryImpl(singletonComponentImpl.photoAppPrefsProvider.get() as PhotoAppPrefs)
      }

      25 -> { // jp.pelterio.photoprint2.data.repository.InformationPropertyRepositoryImpl
        InformationPropertyRepositoryImpl(singletonComponentImpl.photoAppPrefsProvider.get() as PhotoAppPrefs)
      }

      // FaceDetectionCache takes no dependencies. Its contents are shared between callers only if
      // the component keeps this one result.
      26 -> { // facecheck.FaceDetectionCache
        FaceDetectionCache()
      }

      // The order-number repository stores through the same prefs binding as the token
      // repositories.
      27 -> { // jp.pelterio.photoprint2.data.repository.OrderNumberRepositoryImpl
        OrderNumberRepositoryImpl(singletonComponentImpl.photoAppPrefsProvider.get() as PhotoAppPrefs)
      }

      // The cart and point repositories reach the network only through the cart client, never the
      // cart service directly.
      28 -> { // jp.pelterio.photoprint2.data.repository.CartRepositoryImpl
        CartRepositoryImpl(singletonComponentImpl.cartClientProvider.get() as CartClient, DispatcherProvider.io())
      }

      29 -> { // jp.pelterio.photoprint2.data.repository.PointRepositoryImpl
        PointRepositoryImpl(singletonComponentImpl.cartClientProvider.get() as CartClient, DispatcherProvider.io(), singletonComponentImpl.provideMoshiProvider.get() as Moshi)
      }

      // Shipping follows the same three-layer path as cart: repository, then client, then a
      // service on the shared OkHttpClient with a lazy StartupInfo.
      30 -> { // jp.pelterio.photoprint2.data.repository.ShippingRepositoryImpl
        ShippingRepositoryImpl(singletonComponentImpl.shippingClientProvider.get() as ShippingClient, DispatcherProvider.io())
      }

      31 -> { // jp.pelterio.photoprint2.data.api.shipping.ShippingClientImpl
        ShippingClientImpl(singletonComponentImpl.shippingServiceProvider.get() as ShippingService, DispatcherProvider.io(), singletonComponentImpl.provideMoshiProvider.get() as Moshi)
      }

      // Same shape as the cart and latest-news service factories: shared OkHttpClient, Moshi and a
      // lazy StartupInfo. Only the factory called differs.
      32 -> { // jp.pelterio.photoprint2.data.api.di.ApiModule_ProvideShippingServiceFactory
        ApiModule_ProvideShippingServiceFactory.provideShippingService(singletonComponentImpl.provideOkHttpClientProvider.get() as OkHttpClient, singletonComponentImpl.provideMoshiProvider.get() as Moshi, DoubleCheck.lazy(singletonComponentImpl.provideStartupInfoProvider))
      }

      // The login page repository reads the environment in addition to the cart client.
      33 -> { // jp.pelterio.photoprint2.data.repository.LoginPageRepositoryImpl
        LoginPageRepositoryImpl(singletonComponentImpl.cartClientProvider.get() as CartClient, singletonComponentImpl.appEnvironmentProvider.get() as AppEnvironment, DispatcherProvider.io())
      }

      34 -> { // jp.pelterio.photoprint2.data.repository.GooglePrefsRepositoryImpl
        GooglePrefsRepositoryImpl(singletonComponentImpl.photoAppPrefsProvider.get() as PhotoAppPrefs)
      }

      // The latest-news client wraps the service from branch 36, which uses the OkHttpClient from
      // branch 14.
      35 -> { // jp.pelterio.photoprint2.data.api.latestnews.LatestNewsClientImpl
        LatestNewsClientImpl(singletonComponentImpl.latestNewsServiceProvider.get() as LatestNewsService, DispatcherProvider.io(), singletonComponentImpl.provideMoshiProvider.get() as Moshi)
      }

      36 -> { // jp.pelterio.photoprint2.data.api.di.ApiModule_ProvideLatestNewsServiceFactory
        ApiModule_ProvideLatestNewsServiceFactory.provideLatestNewsService(singletonComponentImpl.provideOkHttpClientProvider.get() as OkHttpClient, singletonComponentImpl.provideMoshiProvider.get() as Moshi, DoubleCheck.lazy(singletonComponentImpl.provideStartupInfoProvider))
      }

      // The scroll property repository takes no constructor arguments and touches no other
      // binding.
      37 -> { // jp.pelterio.photoprint2.data.repository.ScrollPropertyRepositoryImpl
        ScrollPropertyRepositoryImpl()
      }

      // The local photo repository likewise takes no arguments. Despite its name it receives no
      // context here.
      38 -> { // jp.pelterio.photoprint2.data.repository.LocalPhotoRepositoryImpl
        LocalPhotoRepositoryImpl()
      }

      else -> {
        // The ids 0 to 38 must match the ids the component assigns to its providers. Any other id
        // means the two disagree, and the AssertionError carries the bad id.
        throw AssertionError(id)
      }
    }
  }
}
