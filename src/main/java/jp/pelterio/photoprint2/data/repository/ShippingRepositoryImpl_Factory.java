/*
 * Builds ShippingRepositoryImpl objects for Dagger from a shipping client and a coroutine
 * dispatcher. Both providers are kept from construction and resolved only when get() runs. get()
 * then calls newInstance with the client first and the dispatcher second.
 */
package jp.pelterio.photoprint2.data.repository;

import dagger.internal.Providers;

import jp.pelterio.photoprint2.data.api.shipping.ShippingClient;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

public final class ShippingRepositoryImpl_Factory implements Provider<ShippingRepositoryImpl> {
  private final Provider<ShippingClient> shippingClientProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ShippingRepositoryImpl_Factory(Provider<ShippingClient> shippingClientProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.shippingClientProvider = shippingClientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ShippingRepositoryImpl get() {
    // Every call asks both providers again and returns a new repository, so any sharing depends on
    // how those providers behave.
    return newInstance(shippingClientProvider.get(), dispatcherProvider.get());
  }

  /**
   * Delegate-wrapped variant; both delegates are passed through Providers.asDaggerProvider before they are stored.
   */
  public static ShippingRepositoryImpl_Factory create(
      javax.inject.Provider<ShippingClient> shippingClientProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ShippingRepositoryImpl_Factory(Providers.asDaggerProvider(shippingClientProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  /**
   * Keeps the providers exactly as passed.
   */
  public static ShippingRepositoryImpl_Factory create(
      Provider<ShippingClient> shippingClientProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ShippingRepositoryImpl_Factory(shippingClientProvider, dispatcherProvider);
  }

  /**
   * The same construction path get() uses, open to callers that hold both dependencies directly.
   */
  public static ShippingRepositoryImpl newInstance(ShippingClient shippingClient,
      CoroutineDispatcher dispatcher) {
    return new ShippingRepositoryImpl(shippingClient, dispatcher);
  }
}
