/*
 * Acts as the application-wide root. It keeps the four modules and creates
 * SingletonSwitchingProvider ids 0 to 38, memoizing all of them so there is one instance per app
 * component; id 0 uses SingleCheck instead of DoubleCheck. The constructor then republishes the
 * modules and providers under alias fields, several of which share one provider. It also supplies
 * the builders for the retained-activity and service scopes, and those builders pass this
 * component down to every lower scope.
 */
package app.di;

import android.app.NotificationManager;
import android.content.Context;

import app.environment.AppEnvironment;
import app.ui.AnalyticsEventUtil;
import app.ui.AnalyticsTracker;
import app.ui.EnvEventLogger;
import app.ui.ErrorMessageMapper;
import app.ui.SalesForceEventUtil;

import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import facecheck.FaceDetectionCache;

import java.util.Set;

import jp.pelterio.photoprint2.common.StartupInfo;
import jp.pelterio.photoprint2.data.api.latestnews.LatestNewsClient;
import jp.pelterio.photoprint2.data.db.di.DataBaseModule;
import jp.pelterio.photoprint2.data.repository.CartRepository;
import jp.pelterio.photoprint2.data.repository.EventPropertyRepository;
import jp.pelterio.photoprint2.data.repository.GooglePrefsRepository;
import jp.pelterio.photoprint2.data.repository.ImageFileUtil;
import jp.pelterio.photoprint2.data.repository.InformationPropertyRepository;
import jp.pelterio.photoprint2.data.repository.LocalPhotoRepository;
import jp.pelterio.photoprint2.data.repository.LoginPageRepository;
import jp.pelterio.photoprint2.data.repository.OrderNumberRepository;
import jp.pelterio.photoprint2.data.repository.PictureRepository;
import jp.pelterio.photoprint2.data.repository.PointRepository;
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository;
import jp.pelterio.photoprint2.data.repository.RefreshTokenRepository;
import jp.pelterio.photoprint2.data.repository.ScrollPropertyRepository;
import jp.pelterio.photoprint2.data.repository.ShippingRepository;
import jp.pelterio.photoprint2.data.repository.StartupRepository;
import jp.pelterio.photoprint2.data.repository.TokenRepository;
import jp.pelterio.photoprint2.data.repository.di.StartupModule;

import config.CoreModule;

public final class SingletonComponentImpl implements
    SingletonComponent,
    GeneratedComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
  public final SingletonComponentImpl singletonComponentImpl = this;

  public final ApplicationContextModule applicationContextModule;

  public final StartupModule startupModule;

  public final CoreModule coreModule;

  public final DataBaseModule dataBaseModule;

  /**
   * Holds id 4. It is also read as provideMoshiProvider, moshi and moshiProvider.
   */
  public final Provider provider4;

  /**
   * Holds id 9, since there is no provider9 field. It is also read as appEnvironment and
   * appEnvironmentProvider, and MessagingServiceInjector reads it directly.
   */
  public final Provider envVarProvider;

  /**
   * Id 8, read as provideStartupServiceProvider.
   */
  public final Provider provider8;

  /**
   * Id 7, read as startupClientProvider.
   */
  public final Provider provider7;

  /**
   * Id 10, read as photoAppPrefsProvider.
   */
  public final Provider provider10;

  /**
   * Id 6, read as startupRepository and startupRepositoryProvider.
   */
  public final Provider provider6;

  /**
   * Id 5, read as provideStartupInfoProvider, startupInfo and startupInfoProvider.
   */
  public final Provider provider5;

  /**
   * Id 3, read as provideUploadServiceProvider.
   */
  public final Provider provider3;

  /**
   * Id 2, read as uploadClientProvider.
   */
  public final Provider provider2;

  /**
   * Id 14, read as provideOkHttpClientProvider.
   */
  public final Provider provider14;

  /**
   * Id 13, read as cartServiceProvider.
   */
  public final Provider provider13;

  /**
   * Id 12, read as cartClientProvider.
   */
  public final Provider provider12;

  /**
   * Id 15, read as refreshTokenRepository and refreshTokenRepositoryProvider.
   */
  public final Provider provider15;

  /**
   * Id 11, read as tokenRepository and tokenRepositoryProvider.
   */
  public final Provider provider11;

  /**
   * Id 16, read as printPropertyRepository and printPropertyRepositoryProvider.
   */
  public final Provider provider16;

  /**
   * Id 17, read as providePhotoAppDatabaseProvider.
   */
  public final Provider provider17;

  /**
   * Id 1, read as pictureRepository, which ComponentHolder uses for every upload worker.
   */
  public final Provider provider1;

  /**
   * Id 0, read as uploadAllWorkerProvider. It is cached through SingleCheck, not DoubleCheck.
   */
  public final Provider provider0;

  /**
   * Id 18, read as analyticsTracker, analyticsTrackerProvider and firebaseEventUtilProvider.
   * ViewModelMapProvider also reads it directly when injecting MainActivity.
   */
  public final Provider provider18;

  /**
   * Holds id 19 and is also read as salesForceEventUtil. It is the only field here that is typed
   * when created.
   */
  public final Provider<SalesForceEventUtil> salesForceEventUtilProvider;

  /**
   * Id 20, read as errorMessageMapper, errorMessageMapperProvider and errorMessageUtilProvider.
   */
  public final Provider provider20;

  /**
   * Id 21, read as analyticsEventUtil and analyticsEventUtilProvider.
   */
  public final Provider provider21;

  /**
   * Id 22, read as notificationManager. MainActivity injection reads it directly.
   */
  public final Provider provider22;

  /**
   * Id 23, read as envEventLogger, envEventLoggerProvider and appsFlyerEventUtilProvider.
   */
  public final Provider provider23;

  /**
   * Id 24, read as eventPropertyRepository.
   */
  public final Provider provider24;

  /**
   * Id 25, read as informationPropertyRepository.
   */
  public final Provider provider25;

  /**
   * Id 26, read as faceDetectionCache.
   */
  public final Provider provider26;

  /**
   * Id 27, read as orderNumberRepository.
   */
  public final Provider provider27;

  /**
   * Id 28, read as cartRepository.
   */
  public final Provider provider28;

  /**
   * Id 29, read as pointRepository.
   */
  public final Provider provider29;

  /**
   * Id 32, read as shippingServiceProvider. It is created before ids 31 and 30.
   */
  public final Provider provider32;

  /**
   * Id 31, read as shippingClientProvider.
   */
  public final Provider provider31;

  /**
   * Id 30, read as shippingRepository.
   */
  public final Provider provider30;

  /**
   * Id 33, read as loginPageRepository.
   */
  public final Provider provider33;

  /**
   * Id 34, read as googlePrefsRepository.
   */
  public final Provider provider34;

  /**
   * Id 36, read as latestNewsServiceProvider. It is created before id 35.
   */
  public final Provider provider36;

  /**
   * Id 35, read as latestNewsClient.
   */
  public final Provider provider35;

  /**
   * Id 37, read as scrollPropertyRepository.
   */
  public final Provider provider37;

  /**
   * Id 38, read as localPhotoRepository.
   */
  public final Provider provider38;

  public SingletonComponentImpl(
      CoreModule coreModule,
      ApplicationContextModule applicationContextModule,
      DataBaseModule dataBaseModule,
      StartupModule startupModule) {
    this.applicationContextModule = applicationContextModule;
    this.startupModule = startupModule;
    this.coreModule = coreModule;
    this.dataBaseModule = dataBaseModule;
    // "this" is handed to each provider before the later fields are assigned, so a provider must
    // not read those fields until the constructor has returned. DoubleCheck creates each singleton
    // on its first get() and reuses it afterwards.
    provider4 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 4));
    envVarProvider = DoubleCheck.provider(new SingletonSwitchingProvider(this, 9));
    provider8 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 8));
    provider7 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 7));
    provider10 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 10));
    provider6 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 6));
    provider5 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 5));
    provider3 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 3));
    provider2 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 2));
    provider14 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 14));
    provider13 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 13));
    provider12 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 12));
    provider15 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 15));
    provider11 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 11));
    provider16 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 16));
    provider17 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 17));
    provider1 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 1));
    // id 0 だけはキャッシュせず y7.d_2 で包む
    SingletonSwitchingProvider switchingProvider = new SingletonSwitchingProvider(this, 0);
    // provider0 is the only field not assigned from DoubleCheck.provider.
    provider0 = SingleCheck.provider(switchingProvider);
    provider18 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 18));
    salesForceEventUtilProvider = (Provider) DoubleCheck.provider(new SingletonSwitchingProvider(this, 19));
    provider20 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 20));
    provider21 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 21));
    provider22 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 22));
    provider23 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 23));
    provider24 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 24));
    provider25 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 25));
    provider26 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 26));
    provider27 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 27));
    provider28 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 28));
    provider29 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 29));
    provider32 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 32));
    provider31 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 31));
    provider30 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 30));
    provider33 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 33));
    provider34 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 34));
    provider36 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 36));
    provider35 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 35));
    provider37 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 37));
    provider38 = DoubleCheck.provider(new SingletonSwitchingProvider(this, 38));
    // Aliases are assigned once every provider exists, so none of them is null. Aliases of one
    // provider share its cache: moshi, moshiProvider and provideMoshiProvider all return the same
    // Moshi.
    appModule = applicationContextModule;
    featureModule = coreModule;
    databaseModule = dataBaseModule;
    uploadAllWorkerProvider = provider0;
    pictureRepository = provider1;
    uploadClientProvider = provider2;
    provideUploadServiceProvider = provider3;
    // The chained assignment runs right to left and gives all three names the same provider4
    // object.
    provideMoshiProvider = moshi = moshiProvider = provider4;
    provideStartupInfoProvider = startupInfo = startupInfoProvider = provider5;
    startupRepository = startupRepositoryProvider = provider6;
    startupClientProvider = provider7;
    provideStartupServiceProvider = provider8;
    appEnvironment = appEnvironmentProvider = envVarProvider;
    photoAppPrefsProvider = provider10;
    tokenRepository = tokenRepositoryProvider = provider11;
    cartClientProvider = provider12;
    cartServiceProvider = provider13;
    provideOkHttpClientProvider = provider14;
    refreshTokenRepository = refreshTokenRepositoryProvider = provider15;
    printPropertyRepository = printPropertyRepositoryProvider = provider16;
    providePhotoAppDatabaseProvider = provider17;
    analyticsTracker = analyticsTrackerProvider = firebaseEventUtilProvider = provider18;
    salesForceEventUtil = salesForceEventUtilProvider;
    errorMessageMapper = errorMessageMapperProvider = errorMessageUtilProvider = provider20;
    analyticsEventUtil = analyticsEventUtilProvider = provider21;
    notificationManager = provider22;
    envEventLogger = envEventLoggerProvider = appsFlyerEventUtilProvider = provider23;
    eventPropertyRepository = provider24;
    informationPropertyRepository = provider25;
    faceDetectionCache = provider26;
    orderNumberRepository = provider27;
    cartRepository = provider28;
    pointRepository = provider29;
    shippingRepository = provider30;
    shippingClientProvider = provider31;
    shippingServiceProvider = provider32;
    loginPageRepository = provider33;
    googlePrefsRepository = provider34;
    latestNewsClient = provider35;
    latestNewsServiceProvider = provider36;
    scrollPropertyRepository = provider37;
    localPhotoRepository = provider38;
  }

  // The names the switching providers, injectors and view-model factory read the modules and providers under.
  public final ApplicationContextModule appModule;
  public final CoreModule featureModule;
  public final DataBaseModule databaseModule;
  /**
   * These aliases are untyped, so callers cast get() results themselves, as injectMainActivity
   * does with provider18.
   */
  public final Provider uploadAllWorkerProvider, uploadClientProvider, provideUploadServiceProvider,
      provideMoshiProvider, moshiProvider, startupInfoProvider,
      startupRepositoryProvider, startupClientProvider, provideStartupServiceProvider, photoAppPrefsProvider,
      tokenRepositoryProvider, cartClientProvider, cartServiceProvider, provideOkHttpClientProvider,
      refreshTokenRepositoryProvider, printPropertyRepositoryProvider, providePhotoAppDatabaseProvider,
      analyticsTracker, analyticsTrackerProvider, firebaseEventUtilProvider, salesForceEventUtil,
      errorMessageMapperProvider, errorMessageUtilProvider, analyticsEventUtil, analyticsEventUtilProvider,
      envEventLogger, envEventLoggerProvider, appsFlyerEventUtilProvider, shippingClientProvider,
      shippingServiceProvider, latestNewsServiceProvider;
  public final Provider<PictureRepository> pictureRepository;
  public final Provider<Moshi> moshi;
  public final Provider<StartupInfo> startupInfo;
  /**
   * Typed as javax.inject.Provider, the supertype of dagger.internal.Provider, yet it holds the
   * same object as startupInfo.
   */
  public final javax.inject.Provider<StartupInfo> provideStartupInfoProvider;
  public final Provider<StartupRepository> startupRepository;
  public final Provider<AppEnvironment> appEnvironment, appEnvironmentProvider;
  public final Provider<TokenRepository> tokenRepository;
  public final Provider<RefreshTokenRepository> refreshTokenRepository;
  public final Provider<PrintPropertyRepository> printPropertyRepository;
  public final Provider<ErrorMessageMapper> errorMessageMapper;
  public final Provider<NotificationManager> notificationManager;
  public final Provider<EventPropertyRepository> eventPropertyRepository;
  public final Provider<InformationPropertyRepository> informationPropertyRepository;
  public final Provider<FaceDetectionCache> faceDetectionCache;
  public final Provider<OrderNumberRepository> orderNumberRepository;
  public final Provider<CartRepository> cartRepository;
  public final Provider<PointRepository> pointRepository;
  public final Provider<ShippingRepository> shippingRepository;
  public final Provider<LoginPageRepository> loginPageRepository;
  public final Provider<GooglePrefsRepository> googlePrefsRepository;
  public final Provider<LatestNewsClient> latestNewsClient;
  public final Provider<ScrollPropertyRepository> scrollPropertyRepository;
  public final Provider<LocalPhotoRepository> localPhotoRepository;

  /**
   * Returns an empty set, so this component contributes no value for the fragment getContext flag
   * and Hilt keeps its default.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.of();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder that holds only this singleton component.
    return new ActivityRetainedCBuilder(this);
  }

  /** Builds the component that lives as long as an activity's view models. */
  static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonComponentImpl singletonComponentImpl;

    ActivityRetainedCBuilder(SingletonComponentImpl singletonComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // The holder is only null-checked and not stored, so the retained component that is built
      // does not depend on it.
      Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Builds a new retained component on every call, each with its own cached lifecycle.
      return new ActivityRetainedComponentImpl(singletonComponentImpl);
    }
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Each call returns a new builder for a service component.
    return new ServiceCBuilder(this);
  }

  /** Builds the component of one service (PhotoAppMessagingService's injector). */
  static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonComponentImpl singletonComponentImpl;

    ServiceCBuilder(SingletonComponentImpl singletonComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
    }

    @Override
    public ServiceComponentBuilder service(android.app.Service service) {
      // The service is only null-checked and not kept, so build() wires every service the same
      // way.
      Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Every service, whatever its class, receives a MessagingServiceInjector.
      return new MessagingServiceInjector(singletonComponentImpl);
    }
  }

  /**
   * Builds a new ImageFileUtil from the application context on each call; nothing here caches it.
   */
  public static ImageFileUtil createImageFileUtil(SingletonComponentImpl component) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
    return new ImageFileUtil(context);
  }
}
