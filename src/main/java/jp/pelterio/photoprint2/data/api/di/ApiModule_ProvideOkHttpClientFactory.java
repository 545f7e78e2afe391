/*
 * Produces an OkHttpClient by passing an Android Context, the app environment and deferred startup
 * info to ApiModule.provideOkHttpClient. get() resolves the context and environment at once and
 * wraps startup info in a Lazy. The static method then checks that the result is non-null. The
 * factory holds only its three delegates and keeps no client, so each get() returns whatever the
 * module builds on that call.
 */
package jp.pelterio.photoprint2.data.api.di;

import okhttp3.OkHttpClient;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Providers;

import app.environment.AppEnvironment;

import dagger.Lazy;
import jp.pelterio.photoprint2.common.StartupInfo;

import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

public final class ApiModule_ProvideOkHttpClientFactory implements Provider {
  private final Provider contextProvider;

  private final Provider envVarProvider;

  /**
   * A new DoubleCheck.lazy wraps this provider on every get(), so each client gets its own Lazy. A
   * second get() builds a second Lazy rather than reusing the first.
   */
  private final Provider startupInfoProvider;

  public ApiModule_ProvideOkHttpClientFactory(Provider contextProvider,
      Provider envVarProvider, Provider startupInfoProvider) {
    this.contextProvider = contextProvider;
    this.envVarProvider = envVarProvider;
    this.startupInfoProvider = startupInfoProvider;
  }

  @Override
  public OkHttpClient get() {
    // Only startup info goes through DoubleCheck.lazy. The context and environment are cast from
    // a direct get().
    return provideOkHttpClient((Context) contextProvider.get(), (AppEnvironment) envVarProvider.get(), DoubleCheck.lazy(startupInfoProvider));
  }

  public static ApiModule_ProvideOkHttpClientFactory create(javax.inject.Provider contextProvider,
      javax.inject.Provider envVarProvider, javax.inject.Provider startupInfoProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(envVarProvider), Providers.asDaggerProvider(startupInfoProvider));
  }

  public static ApiModule_ProvideOkHttpClientFactory create(Provider contextProvider,
      Provider envVarProvider, Provider startupInfoProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(contextProvider, envVarProvider, startupInfoProvider);
  }

  /**
   * If the module returns null, the check throws NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(Context context, AppEnvironment envVar, Lazy<StartupInfo> startupInfo) {
    OkHttpClient client = ApiModule.INSTANCE.provideOkHttpClient(context, envVar, startupInfo);
    // The client is passed to Preconditions.checkNotNullFromProvides before it is handed out.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
