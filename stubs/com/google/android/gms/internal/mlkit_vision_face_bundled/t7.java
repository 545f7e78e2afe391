// Hands on to dagger.internal.Providers.asDaggerProvider: a javax.inject.Provider (under its made-up names) seen as
// a Dagger provider (under the made-up names the generated factories keep).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class t7 {
  private t7() {
  }

  public static <T> Provider<T> a(javax.inject.Provider<T> delegate) {
    Provider<T> provider = Providers.asDaggerProvider(delegate);
    return provider::get;
  }

  public static <T> Provider<T> a(provider.ProviderDelegate<T> delegate) {
    Provider<T> provider = Providers.asDaggerProvider(delegate);
    return provider::get;
  }

  public static <T> Provider<T> a(inject.ProviderDelegate<T> delegate) {
    Provider<T> provider = Providers.asDaggerProvider(delegate);
    return provider::get;
  }

  public static <T> Provider<T> a(injection.ProviderDelegate<T> delegate) {
    Provider<T> provider = Providers.asDaggerProvider(delegate);
    return provider::get;
  }
}
