/*
 * Produces TokenRepositoryImpl objects for Dagger from a cart client, app preferences, a refresh
 * token repository, an AppEnvironment and a coroutine dispatcher. The refresh token dependency is
 * requested as the RefreshTokenRepository type, not its implementation, so whichever binding
 * supplies that type decides the object used. The providers are stored on construction and
 * resolved only in get(). get() hands the five values to newInstance in constructor order.
 */
package jp.pelterio.photoprint2.data.repository;

import dagger.internal.Providers;

import jp.pelterio.photoprint2.data.api.cart.CartClient;
import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs;

import kotlinx.coroutines.CoroutineDispatcher;

import app.environment.AppEnvironment;

import dagger.internal.Provider;

public final class TokenRepositoryImpl_Factory implements Provider<TokenRepositoryImpl> {
  private final Provider<CartClient> cartClientProvider;

  private final Provider<PhotoAppPrefs> photoAppPrefsProvider;

  /**
   * This provider is resolved on each get() call, so the token repository receives whatever
   * instance it returns at that moment, shared or new depending on the provider.
   */
  private final Provider<RefreshTokenRepository> refreshTokenRepositoryProvider;

  private final Provider<AppEnvironment> envVarProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TokenRepositoryImpl_Factory(Provider<CartClient> cartClientProvider,
      Provider<PhotoAppPrefs> photoAppPrefsProvider,
      Provider<RefreshTokenRepository> refreshTokenRepositoryProvider,
      Provider<AppEnvironment> envVarProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.cartClientProvider = cartClientProvider;
    this.photoAppPrefsProvider = photoAppPrefsProvider;
    this.refreshTokenRepositoryProvider = refreshTokenRepositoryProvider;
    this.envVarProvider = envVarProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TokenRepositoryImpl get() {
    // The arguments are evaluated left to right, so the cart client provider runs first and the
    // dispatcher provider last. A failure in any of them stops construction before the repository
    // exists.
    return newInstance(cartClientProvider.get(), photoAppPrefsProvider.get(), refreshTokenRepositoryProvider.get(), envVarProvider.get(), dispatcherProvider.get());
  }

  /**
   * Delegate-wrapped variant; each delegate goes through Providers.asDaggerProvider, in the same order.
   */
  public static TokenRepositoryImpl_Factory create(
      javax.inject.Provider<CartClient> cartClientProvider,
      javax.inject.Provider<PhotoAppPrefs> photoAppPrefsProvider,
      javax.inject.Provider<RefreshTokenRepository> refreshTokenRepositoryProvider,
      javax.inject.Provider<AppEnvironment> envVarProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TokenRepositoryImpl_Factory(Providers.asDaggerProvider(cartClientProvider), Providers.asDaggerProvider(photoAppPrefsProvider), Providers.asDaggerProvider(refreshTokenRepositoryProvider), Providers.asDaggerProvider(envVarProvider), Providers.asDaggerProvider(dispatcherProvider));
  }

  /**
   * Keeps the five providers as passed, without wrapping.
   */
  public static TokenRepositoryImpl_Factory create(Provider<CartClient> cartClientProvider,
      Provider<PhotoAppPrefs> photoAppPrefsProvider,
      Provider<RefreshTokenRepository> refreshTokenRepositoryProvider,
      Provider<AppEnvironment> envVarProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TokenRepositoryImpl_Factory(cartClientProvider, photoAppPrefsProvider, refreshTokenRepositoryProvider, envVarProvider, dispatcherProvider);
  }

  /**
   * The direct construction path used by get(); its parameter order mirrors the
   * TokenRepositoryImpl constructor.
   */
  public static TokenRepositoryImpl newInstance(CartClient cartClient, PhotoAppPrefs photoAppPrefs,
      RefreshTokenRepository refreshTokenRepository, AppEnvironment envVar,
      CoroutineDispatcher dispatcher) {
    return new TokenRepositoryImpl(cartClient, photoAppPrefs, refreshTokenRepository, envVar, dispatcher);
  }
}
