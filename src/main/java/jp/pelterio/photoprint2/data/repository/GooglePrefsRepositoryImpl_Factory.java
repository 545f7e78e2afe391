/*
 * Builds a new GooglePrefsRepositoryImpl on each get() from the PhotoAppPrefs the stored provider
 * returns at that moment. The provider is not read at construction, so the factory can be created
 * before any PhotoAppPrefs is.
 */
package jp.pelterio.photoprint2.data.repository;

import dagger.internal.Providers;

import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs;

import dagger.internal.Provider;

public final class GooglePrefsRepositoryImpl_Factory implements Provider {
  private final Provider photoAppPrefsProvider;

  public GooglePrefsRepositoryImpl_Factory(Provider photoAppPrefsProvider) {
    this.photoAppPrefsProvider = photoAppPrefsProvider;
  }

  @Override
  public GooglePrefsRepositoryImpl get() {
    // A provider yielding a non-PhotoAppPrefs value fails here with ClassCastException.
    return newInstance((PhotoAppPrefs) photoAppPrefsProvider.get());
  }

  /**
   * Wraps the provider with Providers.asDaggerProvider before storing it.
   */
  public static GooglePrefsRepositoryImpl_Factory create(
      javax.inject.Provider photoAppPrefsProvider) {
    return new GooglePrefsRepositoryImpl_Factory(Providers.asDaggerProvider(photoAppPrefsProvider));
  }

  public static GooglePrefsRepositoryImpl_Factory create(
      Provider photoAppPrefsProvider) {
    // Passes an existing dagger.internal.Provider straight through, with no wrapping.
    return new GooglePrefsRepositoryImpl_Factory(photoAppPrefsProvider);
  }

  public static GooglePrefsRepositoryImpl newInstance(PhotoAppPrefs photoAppPrefs) {
    return new GooglePrefsRepositoryImpl(photoAppPrefs);
  }
}
