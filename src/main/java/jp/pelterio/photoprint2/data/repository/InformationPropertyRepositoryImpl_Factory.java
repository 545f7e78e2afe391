/*
 * Supplies an InformationPropertyRepositoryImpl built around the PhotoAppPrefs the stored provider
 * returns, creating a new repository on each get(). Either create overload yields the same kind of
 * factory; newInstance holds the one constructor call get() relies on.
 */
package jp.pelterio.photoprint2.data.repository;

import dagger.internal.Providers;

import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs;

import dagger.internal.Provider;

public final class InformationPropertyRepositoryImpl_Factory implements Provider {
  private final Provider photoAppPrefsProvider;

  public InformationPropertyRepositoryImpl_Factory(Provider photoAppPrefsProvider) {
    this.photoAppPrefsProvider = photoAppPrefsProvider;
  }

  @Override
  public InformationPropertyRepositoryImpl get() {
    // The provider is read on each call, not cached, and a value that is not PhotoAppPrefs throws
    // ClassCastException.
    return newInstance((PhotoAppPrefs) photoAppPrefsProvider.get());
  }

  /**
   * Wraps the provider with Providers.asDaggerProvider, so the stored field is a Provider.
   */
  public static InformationPropertyRepositoryImpl_Factory create(
      javax.inject.Provider photoAppPrefsProvider) {
    return new InformationPropertyRepositoryImpl_Factory(Providers.asDaggerProvider(photoAppPrefsProvider));
  }

  public static InformationPropertyRepositoryImpl_Factory create(
      Provider photoAppPrefsProvider) {
    // Keeps the provider as given; only the javax.inject overload wraps it first.
    return new InformationPropertyRepositoryImpl_Factory(photoAppPrefsProvider);
  }

  public static InformationPropertyRepositoryImpl newInstance(PhotoAppPrefs photoAppPrefs) {
    return new InformationPropertyRepositoryImpl(photoAppPrefs);
  }
}
