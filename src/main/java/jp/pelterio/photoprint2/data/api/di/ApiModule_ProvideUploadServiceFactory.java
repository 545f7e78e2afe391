/*
 * Supplies the upload API service from Moshi, deferred startup info, an Android Context and the
 * app environment, passed to ApiModule.provideUploadService in that order. get() resolves three
 * inputs directly and passes startup info as a Lazy. The static provideUploadService makes the
 * module call and rejects a null result. It is the only ApiModule factory here with four
 * delegates, and startup info comes second in its parameter lists rather than last.
 */
package jp.pelterio.photoprint2.data.api.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Providers;
import com.squareup.moshi.Moshi;

import app.environment.AppEnvironment;

import jp.pelterio.photoprint2.data.api.upload.UploadService;

import dagger.Lazy;
import jp.pelterio.photoprint2.common.StartupInfo;

import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

public final class ApiModule_ProvideUploadServiceFactory implements Provider {
  private final Provider moshiProvider;

  /**
   * Never read directly. get() wraps it with DoubleCheck.lazy, so the module decides whether its
   * value is ever fetched.
   */
  private final Provider startupInfoProvider;

  private final Provider contextProvider;

  private final Provider envVarProvider;

  /**
   * The parameter order here must match the create overloads and get(). All four delegates share
   * the raw Provider type, so a swap would still compile but fail at a cast, or later when the
   * wrongly typed value is used.
   */
  public ApiModule_ProvideUploadServiceFactory(Provider moshiProvider,
      Provider startupInfoProvider, Provider contextProvider,
      Provider envVarProvider) {
    this.moshiProvider = moshiProvider;
    this.startupInfoProvider = startupInfoProvider;
    this.contextProvider = contextProvider;
    this.envVarProvider = envVarProvider;
  }

  @Override
  public UploadService get() {
    // Startup info goes through DoubleCheck.lazy. The other three use get() with unchecked casts
    // that throw here if mis-bound.
    return provideUploadService((Moshi) moshiProvider.get(), DoubleCheck.lazy(startupInfoProvider), (Context) contextProvider.get(), (AppEnvironment) envVarProvider.get());
  }

  public static ApiModule_ProvideUploadServiceFactory create(
      javax.inject.Provider moshiProvider, javax.inject.Provider startupInfoProvider,
      javax.inject.Provider contextProvider, javax.inject.Provider envVarProvider) {
    // Each delegate goes through Providers.asDaggerProvider, in the same order as the constructor parameters.
    return new ApiModule_ProvideUploadServiceFactory(Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(startupInfoProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(envVarProvider));
  }

  public static ApiModule_ProvideUploadServiceFactory create(Provider moshiProvider,
      Provider startupInfoProvider, Provider contextProvider,
      Provider envVarProvider) {
    return new ApiModule_ProvideUploadServiceFactory(moshiProvider, startupInfoProvider, contextProvider, envVarProvider);
  }

  public static UploadService provideUploadService(Moshi moshi, Lazy<StartupInfo> startupInfo,
      Context context, AppEnvironment envVar) {
    UploadService service = ApiModule.INSTANCE.provideUploadService(moshi, startupInfo, context, envVar);
    // The service is passed to Preconditions.checkNotNullFromProvides before it is returned.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
