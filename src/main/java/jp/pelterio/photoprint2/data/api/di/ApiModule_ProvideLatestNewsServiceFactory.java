/*
 * Builds the latest-news API service from an HTTP client, Moshi and startup info, and leaves the
 * construction itself to ApiModule's provider method. get() resolves the client and Moshi at once
 * but hands startup info over as a Lazy, so the module decides whether and when to read it. The
 * static provideLatestNewsService makes the module call and the null check, so a caller that skips
 * get() gets the same guarantee.
 */
package jp.pelterio.photoprint2.data.api.di;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Providers;
import com.squareup.moshi.Moshi;

import jp.pelterio.photoprint2.data.api.latestnews.LatestNewsService;

import dagger.Lazy;
import jp.pelterio.photoprint2.common.StartupInfo;

import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

public final class ApiModule_ProvideLatestNewsServiceFactory implements Provider {
  private final Provider clientProvider;

  private final Provider moshiProvider;

  /**
   * Read only through DoubleCheck.lazy, so its get() runs at most once per Lazy, and only when
   * that Lazy is first read.
   */
  private final Provider startupInfoProvider;

  public ApiModule_ProvideLatestNewsServiceFactory(Provider clientProvider,
      Provider moshiProvider, Provider startupInfoProvider) {
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
    this.startupInfoProvider = startupInfoProvider;
  }

  @Override
  public LatestNewsService get() {
    // Startup info goes through DoubleCheck.lazy. The client and Moshi are taken directly with
    // unchecked casts.
    return provideLatestNewsService((OkHttpClient) clientProvider.get(), (Moshi) moshiProvider.get(), DoubleCheck.lazy(startupInfoProvider));
  }

  public static ApiModule_ProvideLatestNewsServiceFactory create(javax.inject.Provider clientProvider,
      javax.inject.Provider moshiProvider, javax.inject.Provider startupInfoProvider) {
    return new ApiModule_ProvideLatestNewsServiceFactory(Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(startupInfoProvider));
  }

  public static ApiModule_ProvideLatestNewsServiceFactory create(Provider clientProvider,
      Provider moshiProvider, Provider startupInfoProvider) {
    return new ApiModule_ProvideLatestNewsServiceFactory(clientProvider, moshiProvider, startupInfoProvider);
  }

  /**
   * If ApiModule returns null, the check stops here with a NullPointerException.
   */
  public static LatestNewsService provideLatestNewsService(OkHttpClient client, Moshi moshi, Lazy<StartupInfo> startupInfo) {
    LatestNewsService service = ApiModule.INSTANCE.provideLatestNewsService(client, moshi, startupInfo);
    // The service is passed to Preconditions.checkNotNullFromProvides before it is returned.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
