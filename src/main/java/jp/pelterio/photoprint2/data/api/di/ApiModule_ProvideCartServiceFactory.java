/*
 * Supplies the cart API service by reading an HTTP client and Moshi from their providers and
 * passing them to ApiModule's provider method, along with deferred startup info. get() resolves
 * the dependencies. The static provideCartService calls the module and rejects a null result.
 * Nothing is cached here, so each get() asks the module again.
 */
package jp.pelterio.photoprint2.data.api.di;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Providers;
import com.squareup.moshi.Moshi;

import jp.pelterio.photoprint2.data.api.cart.CartService;

import dagger.Lazy;
import jp.pelterio.photoprint2.common.StartupInfo;

import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

public final class ApiModule_ProvideCartServiceFactory implements Provider {
  private final Provider clientProvider;

  private final Provider moshiProvider;

  private final Provider startupInfoProvider;

  public ApiModule_ProvideCartServiceFactory(Provider clientProvider,
      Provider moshiProvider, Provider startupInfoProvider) {
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
    this.startupInfoProvider = startupInfoProvider;
  }

  /**
   * DoubleCheck.lazy builds a new Lazy on each call, so the memoized startup info is shared only
   * within the one service built by that call. The startup info provider is not called until that
   * Lazy is first read.
   */
  @Override
  public CartService get() {
    // Startup info comes through DoubleCheck.lazy, while the client and Moshi use a direct get().
    return provideCartService((OkHttpClient) clientProvider.get(), (Moshi) moshiProvider.get(), DoubleCheck.lazy(startupInfoProvider));
  }

  public static ApiModule_ProvideCartServiceFactory create(javax.inject.Provider clientProvider,
      javax.inject.Provider moshiProvider, javax.inject.Provider startupInfoProvider) {
    return new ApiModule_ProvideCartServiceFactory(Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(startupInfoProvider));
  }

  public static ApiModule_ProvideCartServiceFactory create(Provider clientProvider,
      Provider moshiProvider, Provider startupInfoProvider) {
    return new ApiModule_ProvideCartServiceFactory(clientProvider, moshiProvider, startupInfoProvider);
  }

  /**
   * Static, so it needs no factory instance. If ApiModule returns null, the check throws
   * NullPointerException instead of returning null.
   */
  public static CartService provideCartService(OkHttpClient client, Moshi moshi, Lazy<StartupInfo> startupInfo) {
    CartService service = ApiModule.INSTANCE.provideCartService(client, moshi, startupInfo);
    // The module's result is passed to Preconditions.checkNotNullFromProvides before any caller receives it.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
