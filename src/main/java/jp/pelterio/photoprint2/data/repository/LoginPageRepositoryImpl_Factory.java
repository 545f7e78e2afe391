package jp.pelterio.photoprint2.data.repository;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t7;

import jp.pelterio.photoprint2.data.api.cart.CartClient;

import app.environment.AppEnvironment;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

/**
 * Each get() reads all three providers and builds a new LoginPageRepositoryImpl.
 */
public final class LoginPageRepositoryImpl_Factory implements Provider {
  private final Provider cartClientProvider;

  private final Provider envVarProvider;

  private final Provider dispatcherProvider;

  /**
   * All three parameters share one type, so swapped arguments compile and only fail when get()
   * casts them.
   */
  public LoginPageRepositoryImpl_Factory(Provider cartClientProvider,
      Provider envVarProvider, Provider dispatcherProvider) {
    this.cartClientProvider = cartClientProvider;
    this.envVarProvider = envVarProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoginPageRepositoryImpl get() {
    // Providers are read left to right in constructor order; a mismatched type throws
    // ClassCastException here.
    return newInstance((CartClient) cartClientProvider.get(), (AppEnvironment) envVarProvider.get(),
        (CoroutineDispatcher) dispatcherProvider.get());
  }

  /**
   * Each provider goes through t7.a in the same order as the constructor.
   */
  public static LoginPageRepositoryImpl_Factory create(javax.inject.Provider cartClientProvider,
      javax.inject.Provider envVarProvider, javax.inject.Provider dispatcherProvider) {
    return new LoginPageRepositoryImpl_Factory(t7.a(cartClientProvider), t7.a(envVarProvider),
        t7.a(dispatcherProvider));
  }

  public static LoginPageRepositoryImpl_Factory create(Provider cartClientProvider,
      Provider envVarProvider, Provider dispatcherProvider) {
    return new LoginPageRepositoryImpl_Factory(cartClientProvider, envVarProvider, dispatcherProvider);
  }

  public static LoginPageRepositoryImpl newInstance(CartClient cartClient, AppEnvironment envVar,
      CoroutineDispatcher dispatcher) {
    return new LoginPageRepositoryImpl(cartClient, envVar, dispatcher);
  }
}
