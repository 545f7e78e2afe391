/*
 * Supplies PrintPropertyRepositoryImpl objects to Dagger, each built from the PhotoAppPrefs that
 * the stored provider returns when get() is called.
 */
package jp.pelterio.photoprint2.data.repository;

import dagger.internal.Providers;

import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs;

import dagger.internal.Provider;

public final class PrintPropertyRepositoryImpl_Factory implements Provider<PrintPropertyRepositoryImpl> {
  private final Provider<PhotoAppPrefs> photoAppPrefsProvider;

  public PrintPropertyRepositoryImpl_Factory(Provider<PhotoAppPrefs> photoAppPrefsProvider) {
    this.photoAppPrefsProvider = photoAppPrefsProvider;
  }

  @Override
  public PrintPropertyRepositoryImpl get() {
    // The prefs provider is asked on every call, and every call wraps its result in a new
    // repository.
    return newInstance(photoAppPrefsProvider.get());
  }

  /**
   * Delegate-wrapped variant; the delegate is passed through Providers.asDaggerProvider before it is stored.
   */
  public static PrintPropertyRepositoryImpl_Factory create(
      javax.inject.Provider<PhotoAppPrefs> photoAppPrefsProvider) {
    return new PrintPropertyRepositoryImpl_Factory(Providers.asDaggerProvider(photoAppPrefsProvider));
  }

  /**
   * Stores the provider as given, with no wrapping.
   */
  public static PrintPropertyRepositoryImpl_Factory create(
      Provider<PhotoAppPrefs> photoAppPrefsProvider) {
    return new PrintPropertyRepositoryImpl_Factory(photoAppPrefsProvider);
  }

  /**
   * The same construction path get() uses, open to code that already has the prefs object.
   */
  public static PrintPropertyRepositoryImpl newInstance(PhotoAppPrefs photoAppPrefs) {
    return new PrintPropertyRepositoryImpl(photoAppPrefs);
  }
}
