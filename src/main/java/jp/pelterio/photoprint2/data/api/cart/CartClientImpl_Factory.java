/*
 * Builds CartClientImpl instances from three injected providers: a cart service, a coroutine
 * dispatcher and a Moshi instance. Each get() pulls a value from every provider and passes them to
 * newInstance, which calls the constructor. The factory keeps no instance of its own, so every
 * get() builds a new client. The two create overloads differ only in whether the delegates must be
 * adapted first.
 */
package jp.pelterio.photoprint2.data.api.cart;

import dagger.internal.Providers;
import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

public final class CartClientImpl_Factory implements Provider {
  /**
   * The fields use the raw Provider type, so get() must cast each result. A binding of the wrong
   * type fails with ClassCastException at that cast, not when the factory is constructed.
   */
  private final Provider cartServiceProvider;

  private final Provider dispatcherProvider;

  private final Provider moshiProvider;

  public CartClientImpl_Factory(Provider cartServiceProvider,
      Provider dispatcherProvider, Provider moshiProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public CartClientImpl get() {
    return newInstance((CartService) cartServiceProvider.get(),
        (CoroutineDispatcher) dispatcherProvider.get(), (Moshi) moshiProvider.get());
  }

  /**
   * Delegates go through Providers.asDaggerProvider so the fields always hold plain Provider values.
   */
  public static CartClientImpl_Factory create(javax.inject.Provider cartServiceProvider,
      javax.inject.Provider dispatcherProvider, javax.inject.Provider moshiProvider) {
    return new CartClientImpl_Factory(Providers.asDaggerProvider(cartServiceProvider), Providers.asDaggerProvider(dispatcherProvider),
        Providers.asDaggerProvider(moshiProvider));
  }

  public static CartClientImpl_Factory create(Provider cartServiceProvider,
      Provider dispatcherProvider, Provider moshiProvider) {
    return new CartClientImpl_Factory(cartServiceProvider, dispatcherProvider, moshiProvider);
  }

  public static CartClientImpl newInstance(CartService cartService,
      CoroutineDispatcher dispatcher, Moshi moshi) {
    return new CartClientImpl(cartService, dispatcher, moshi);
  }
}
