/*
 * Constructs a CartRepositoryImpl from a CartClient and a CoroutineDispatcher, reading both
 * providers again on each get(), so every call returns a new repository. The constructor only
 * stores the providers; no dependency is resolved until get() is called.
 */
package jp.pelterio.photoprint2.data.repository;

import dagger.internal.Providers;

import jp.pelterio.photoprint2.data.api.cart.CartClient;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

public final class CartRepositoryImpl_Factory implements Provider {
  private final Provider cartClientProvider;

  private final Provider dispatcherProvider;

  public CartRepositoryImpl_Factory(Provider cartClientProvider,
      Provider dispatcherProvider) {
    this.cartClientProvider = cartClientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CartRepositoryImpl get() {
    // Arguments are evaluated left to right, so the cart client provider is read before the
    // dispatcher provider; a value of the wrong type throws ClassCastException here.
    return newInstance((CartClient) cartClientProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }

  /**
   * Both providers pass through Providers.asDaggerProvider; keep the order matching the constructor, as a swap still
   * compiles.
   */
  public static CartRepositoryImpl_Factory create(javax.inject.Provider cartClientProvider,
      javax.inject.Provider dispatcherProvider) {
    return new CartRepositoryImpl_Factory(Providers.asDaggerProvider(cartClientProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  public static CartRepositoryImpl_Factory create(Provider cartClientProvider,
      Provider dispatcherProvider) {
    // Takes dagger.internal.Provider instances as they are, without the asDaggerProvider step of
    // the other overload.
    return new CartRepositoryImpl_Factory(cartClientProvider, dispatcherProvider);
  }

  public static CartRepositoryImpl newInstance(CartClient cartClient,
      CoroutineDispatcher dispatcher) {
    return new CartRepositoryImpl(cartClient, dispatcher);
  }
}
