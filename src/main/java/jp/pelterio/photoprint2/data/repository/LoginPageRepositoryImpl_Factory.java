/*
 * Creates a LoginPageRepositoryImpl from a CartClient, an AppEnvironment and a
 * CoroutineDispatcher, resolving all three providers on each get(), so each call returns a new
 * repository. The two create overloads differ only in whether the providers are first wrapped with
 * Providers.asDaggerProvider; both end in the same constructor, and newInstance keeps the
 * repository's argument order in one place.
 */
package jp.pelterio.photoprint2.data.repository;

import dagger.internal.Providers;

import jp.pelterio.photoprint2.data.api.cart.CartClient;

import app.environment.AppEnvironment;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

public final class LoginPageRepositoryImpl_Factory implements Provider {
  private final Provider cartClientProvider;

  private final Provider envVarProvider;

  private final Provider dispatcherProvider;

  public LoginPageRepositoryImpl_Factory(Provider cartClientProvider,
      Provider envVarProvider, Provider dispatcherProvider) {
    this.cartClientProvider = cartClientProvider;
    this.envVarProvider = envVarProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoginPageRepositoryImpl get() {
    // Arguments are evaluated left to right, so the cart client provider is read before the
    // environment and dispatcher providers; a wrong type from any of them throws
    // ClassCastException here.
    return newInstance((CartClient) cartClientProvider.get(), (AppEnvironment) envVarProvider.get(),
        (CoroutineDispatcher) dispatcherProvider.get());
  }

  /**
   * Each provider goes through Providers.asDaggerProvider in the same order as the constructor.
   */
  public static LoginPageRepositoryImpl_Factory create(javax.inject.Provider cartClientProvider,
      javax.inject.Provider envVarProvider, javax.inject.Provider dispatcherProvider) {
    return new LoginPageRepositoryImpl_Factory(Providers.asDaggerProvider(cartClientProvider), Providers.asDaggerProvider(envVarProvider),
        Providers.asDaggerProvider(dispatcherProvider));
  }

  public static LoginPageRepositoryImpl_Factory create(Provider cartClientProvider,
      Provider envVarProvider, Provider dispatcherProvider) {
    // All three parameters are Provider, so swapping envVarProvider and dispatcherProvider
    // compiles and only fails at the casts in get().
    return new LoginPageRepositoryImpl_Factory(cartClientProvider, envVarProvider, dispatcherProvider);
  }

  public static LoginPageRepositoryImpl newInstance(CartClient cartClient, AppEnvironment envVar,
      CoroutineDispatcher dispatcher) {
    return new LoginPageRepositoryImpl(cartClient, envVar, dispatcher);
  }
}
