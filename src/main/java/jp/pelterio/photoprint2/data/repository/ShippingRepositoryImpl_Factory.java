package jp.pelterio.photoprint2.data.repository;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t7;

import jp.pelterio.photoprint2.data.api.shipping.ShippingClient;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

import injection.ProviderDelegate;

/**
 * Supplies ShippingRepositoryImpl instances from the shipping client and dispatcher providers.
 */
public final class ShippingRepositoryImpl_Factory implements Provider<ShippingRepositoryImpl> {
  private final Provider<ShippingClient> shippingClientProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ShippingRepositoryImpl_Factory(Provider<ShippingClient> shippingClientProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.shippingClientProvider = shippingClientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Queries both providers on every call and always returns a new repository; no instance is
   * reused here.
   */
  @Override
  public ShippingRepositoryImpl get() {
    return newInstance(shippingClientProvider.get(), dispatcherProvider.get());
  }

  /**
   * Delegate-wrapped variant; both delegates are passed through t7.a before they are stored.
   */
  public static ShippingRepositoryImpl_Factory create(
      ProviderDelegate<ShippingClient> shippingClientProvider,
      ProviderDelegate<CoroutineDispatcher> dispatcherProvider) {
    return new ShippingRepositoryImpl_Factory(t7.a(shippingClientProvider), t7.a(dispatcherProvider));
  }

  public static ShippingRepositoryImpl_Factory create(
      Provider<ShippingClient> shippingClientProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ShippingRepositoryImpl_Factory(shippingClientProvider, dispatcherProvider);
  }

  public static ShippingRepositoryImpl newInstance(ShippingClient shippingClient,
      CoroutineDispatcher dispatcher) {
    return new ShippingRepositoryImpl(shippingClient, dispatcher);
  }
}
