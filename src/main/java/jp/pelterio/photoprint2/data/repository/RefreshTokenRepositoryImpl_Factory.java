/*
 * Produces RefreshTokenRepositoryImpl objects for Dagger from app preferences, a cart client and a
 * coroutine dispatcher. The three providers are stored at construction and resolved only inside
 * get(), so building the factory touches no dependency. get() goes through newInstance, the single
 * place the constructor is called. A change to that constructor's parameters has to be matched
 * here, both in the fields and in the order of arguments.
 */
package jp.pelterio.photoprint2.data.repository;

import dagger.internal.Providers;

import jp.pelterio.photoprint2.data.api.cart.CartClient;
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

public final class RefreshTokenRepositoryImpl_Factory implements Provider<RefreshTokenRepositoryImpl> {
  private final Provider<PhotoAppPrefs> photoAppPrefsProvider;

  private final Provider<CartClient> cartClientProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RefreshTokenRepositoryImpl_Factory(Provider<PhotoAppPrefs> photoAppPrefsProvider,
      Provider<CartClient> cartClientProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.photoAppPrefsProvider = photoAppPrefsProvider;
    this.cartClientProvider = cartClientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RefreshTokenRepositoryImpl get() {
    // Resolves prefs, then the cart client, then the dispatcher, and builds a new repository on
    // each call. Nothing is cached here.
    return newInstance(photoAppPrefsProvider.get(), cartClientProvider.get(), dispatcherProvider.get());
  }

  /**
   * Delegate-wrapped variant; every delegate goes through Providers.asDaggerProvider, keeping the same parameter order.
   */
  public static RefreshTokenRepositoryImpl_Factory create(
      javax.inject.Provider<PhotoAppPrefs> photoAppPrefsProvider,
      javax.inject.Provider<CartClient> cartClientProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RefreshTokenRepositoryImpl_Factory(Providers.asDaggerProvider(photoAppPrefsProvider), Providers.asDaggerProvider(cartClientProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  /**
   * Passes the providers through untouched.
   */
  public static RefreshTokenRepositoryImpl_Factory create(
      Provider<PhotoAppPrefs> photoAppPrefsProvider, Provider<CartClient> cartClientProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RefreshTokenRepositoryImpl_Factory(photoAppPrefsProvider, cartClientProvider, dispatcherProvider);
  }

  public static RefreshTokenRepositoryImpl newInstance(PhotoAppPrefs photoAppPrefs,
      CartClient cartClient, CoroutineDispatcher dispatcher) {
    return new RefreshTokenRepositoryImpl(photoAppPrefs, cartClient, dispatcher);
  }
}
