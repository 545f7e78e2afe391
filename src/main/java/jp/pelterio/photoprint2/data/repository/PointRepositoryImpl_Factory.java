/*
 * Builds PointRepositoryImpl objects for Dagger from a cart client, a coroutine dispatcher and a
 * Moshi instance. The constructor and both create overloads only store providers, so no dependency
 * is resolved until get() runs. get() then pulls one value from each provider and hands them to
 * newInstance in constructor order.
 */
package jp.pelterio.photoprint2.data.repository;

import dagger.internal.Providers;
import com.squareup.moshi.Moshi;

import jp.pelterio.photoprint2.data.api.cart.CartClient;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

public final class PointRepositoryImpl_Factory implements Provider<PointRepositoryImpl> {
  private final Provider<CartClient> cartClientProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Moshi> moshiProvider;

  public PointRepositoryImpl_Factory(Provider<CartClient> cartClientProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Moshi> moshiProvider) {
    this.cartClientProvider = cartClientProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PointRepositoryImpl get() {
    // Each call resolves all three providers again and constructs a new repository, so two calls
    // give two distinct objects whatever the providers return.
    return newInstance(cartClientProvider.get(), dispatcherProvider.get(), moshiProvider.get());
  }

  /**
   * Overload for delegate-wrapped providers; each is passed through Providers.asDaggerProvider before the factory keeps
   * it.
   */
  public static PointRepositoryImpl_Factory create(
      javax.inject.Provider<CartClient> cartClientProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<Moshi> moshiProvider) {
    return new PointRepositoryImpl_Factory(Providers.asDaggerProvider(cartClientProvider), Providers.asDaggerProvider(dispatcherProvider), Providers.asDaggerProvider(moshiProvider));
  }

  /**
   * Keeps the given providers unchanged, with no adapter layer.
   */
  public static PointRepositoryImpl_Factory create(Provider<CartClient> cartClientProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Moshi> moshiProvider) {
    return new PointRepositoryImpl_Factory(cartClientProvider, dispatcherProvider, moshiProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the repository without a factory.
   * The argument order must match the PointRepositoryImpl constructor.
   */
  public static PointRepositoryImpl newInstance(CartClient cartClient,
      CoroutineDispatcher dispatcher, Moshi moshi) {
    return new PointRepositoryImpl(cartClient, dispatcher, moshi);
  }
}
