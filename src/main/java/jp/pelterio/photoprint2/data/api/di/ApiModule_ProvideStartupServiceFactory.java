/*
 * Supplies the startup API service from Moshi, an Android Context and the app environment by
 * passing them to ApiModule.provideStartupService. Unlike the other ApiModule factories shown, it
 * takes no startup info. Nothing here goes through DoubleCheck.lazy, and all three inputs are
 * resolved eagerly on each get(). The static method makes the module call and the non-null check.
 */
package jp.pelterio.photoprint2.data.api.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Providers;
import com.squareup.moshi.Moshi;

import app.environment.AppEnvironment;

import jp.pelterio.photoprint2.data.api.startup.StartupService;

import dagger.internal.Provider;

public final class ApiModule_ProvideStartupServiceFactory implements Provider {
  private final Provider moshiProvider;

  private final Provider contextProvider;

  private final Provider envVarProvider;

  public ApiModule_ProvideStartupServiceFactory(Provider moshiProvider,
      Provider contextProvider, Provider envVarProvider) {
    this.moshiProvider = moshiProvider;
    this.contextProvider = contextProvider;
    this.envVarProvider = envVarProvider;
  }

  /**
   * Each get() casts the three raw Provider results. A delegate bound to the wrong type throws
   * ClassCastException here, before the module is reached. Arguments go in the module's order:
   * Moshi, Context, environment.
   */
  @Override
  public StartupService get() {
    return provideStartupService((Moshi) moshiProvider.get(), (Context) contextProvider.get(), (AppEnvironment) envVarProvider.get());
  }

  public static ApiModule_ProvideStartupServiceFactory create(javax.inject.Provider moshiProvider,
      javax.inject.Provider contextProvider, javax.inject.Provider envVarProvider) {
    return new ApiModule_ProvideStartupServiceFactory(Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(envVarProvider));
  }

  public static ApiModule_ProvideStartupServiceFactory create(Provider moshiProvider,
      Provider contextProvider, Provider envVarProvider) {
    return new ApiModule_ProvideStartupServiceFactory(moshiProvider, contextProvider, envVarProvider);
  }

  public static StartupService provideStartupService(Moshi moshi, Context context, AppEnvironment envVar) {
    StartupService service = ApiModule.INSTANCE.provideStartupService(moshi, context, envVar);
    // The service is passed to Preconditions.checkNotNullFromProvides before it is returned.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
