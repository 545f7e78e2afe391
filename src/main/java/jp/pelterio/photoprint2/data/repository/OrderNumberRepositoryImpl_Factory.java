/*
 * Builds a new OrderNumberRepositoryImpl on each get() from the PhotoAppPrefs the stored provider
 * returns. The constructor stores the provider without reading it, so nothing is resolved until
 * get() runs.
 */
package jp.pelterio.photoprint2.data.repository;

import dagger.internal.Providers;

import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs;

import dagger.internal.Provider;

public final class OrderNumberRepositoryImpl_Factory implements Provider {
  private final Provider photoAppPrefsProvider;

  public OrderNumberRepositoryImpl_Factory(Provider photoAppPrefsProvider) {
    this.photoAppPrefsProvider = photoAppPrefsProvider;
  }

  @Override
  public OrderNumberRepositoryImpl get() {
    // A value that is not PhotoAppPrefs fails this cast with ClassCastException.
    return newInstance((PhotoAppPrefs) photoAppPrefsProvider.get());
  }

  /**
   * Wraps the provider with Providers.asDaggerProvider before storing it.
   */
  public static OrderNumberRepositoryImpl_Factory create(
      javax.inject.Provider photoAppPrefsProvider) {
    return new OrderNumberRepositoryImpl_Factory(Providers.asDaggerProvider(photoAppPrefsProvider));
  }

  public static OrderNumberRepositoryImpl_Factory create(
      Provider photoAppPrefsProvider) {
    // Uses the dagger.internal.Provider as given, skipping the wrapping done by the other
    // overload.
    return new OrderNumberRepositoryImpl_Factory(photoAppPrefsProvider);
  }

  public static OrderNumberRepositoryImpl newInstance(PhotoAppPrefs photoAppPrefs) {
    return new OrderNumberRepositoryImpl(photoAppPrefs);
  }
}
