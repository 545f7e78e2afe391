package jp.pelterio.photoprint2.data.api.cart;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t7;
import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

import provider.ProviderDelegate;

/**
 * Creates a new CartClientImpl on every get(). This factory holds no instance of its own, so any
 * sharing must come from how it is wired.
 */
public final class CartClientImpl_Factory implements Provider {
  private final Provider cartServiceProvider;

  private final Provider dispatcherProvider;

  private final Provider moshiProvider;

  public CartClientImpl_Factory(Provider cartServiceProvider,
      Provider dispatcherProvider, Provider moshiProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * The casts are unchecked. A provider bound to the wrong type fails here with
   * ClassCastException, not when the factory is built.
   */
  @Override
  public CartClientImpl get() {
    return newInstance((CartService) cartServiceProvider.get(),
        (CoroutineDispatcher) dispatcherProvider.get(), (Moshi) moshiProvider.get());
  }

  /**
   * Delegates go through t7.a so the fields always hold plain Provider values.
   */
  public static CartClientImpl_Factory create(ProviderDelegate cartServiceProvider,
      ProviderDelegate dispatcherProvider, ProviderDelegate moshiProvider) {
    return new CartClientImpl_Factory(t7.a(cartServiceProvider), t7.a(dispatcherProvider),
        t7.a(moshiProvider));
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
