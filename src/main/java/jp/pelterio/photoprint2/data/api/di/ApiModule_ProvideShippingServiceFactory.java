/*
 * Supplies the shipping API service. It resolves an OkHttpClient and Moshi from their delegates,
 * wraps startup info in a Lazy and calls ApiModule.provideShippingService with all three. get()
 * handles dependency lookup, and the static method handles the module call and the non-null check,
 * so both paths reach the module the same way. The module is called again on every get(), and no
 * instance is kept here.
 */
package jp.pelterio.photoprint2.data.api.di;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Providers;
import com.squareup.moshi.Moshi;

import jp.pelterio.photoprint2.data.api.shipping.ShippingService;

import dagger.Lazy;
import jp.pelterio.photoprint2.common.StartupInfo;

import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

public final class ApiModule_ProvideShippingServiceFactory implements Provider {
  private final Provider clientProvider;

  private final Provider moshiProvider;

  private final Provider startupInfoProvider;

  public ApiModule_ProvideShippingServiceFactory(Provider clientProvider,
      Provider moshiProvider, Provider startupInfoProvider) {
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
    this.startupInfoProvider = startupInfoProvider;
  }

  @Override
  public ShippingService get() {
    // Startup info is the only input read through DoubleCheck.lazy. The other two are unchecked
    // casts that fail at this call if mis-bound.
    return provideShippingService((OkHttpClient) clientProvider.get(), (Moshi) moshiProvider.get(), DoubleCheck.lazy(startupInfoProvider));
  }

  /**
   * Adapts each javax.inject delegate with Providers.asDaggerProvider, so the constructor receives
   * only dagger.internal.Provider values. The other create passes its delegates through unchanged.
   */
  public static ApiModule_ProvideShippingServiceFactory create(javax.inject.Provider clientProvider,
      javax.inject.Provider moshiProvider, javax.inject.Provider startupInfoProvider) {
    return new ApiModule_ProvideShippingServiceFactory(Providers.asDaggerProvider(clientProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(startupInfoProvider));
  }

  public static ApiModule_ProvideShippingServiceFactory create(Provider clientProvider,
      Provider moshiProvider, Provider startupInfoProvider) {
    return new ApiModule_ProvideShippingServiceFactory(clientProvider, moshiProvider, startupInfoProvider);
  }

  /**
   * A null from the module is rejected here with a NullPointerException.
   */
  public static ShippingService provideShippingService(OkHttpClient client, Moshi moshi, Lazy<StartupInfo> startupInfo) {
    ShippingService service = ApiModule.INSTANCE.provideShippingService(client, moshi, startupInfo);
    // The service is passed to Preconditions.checkNotNullFromProvides before it is returned.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
