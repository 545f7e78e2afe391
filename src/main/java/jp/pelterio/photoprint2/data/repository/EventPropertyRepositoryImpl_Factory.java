/*
 * Supplies EventPropertyRepositoryImpl instances built around a PhotoAppPrefs taken from the
 * stored provider, one new repository per get() call. The constructor only stores the provider,
 * and newInstance holds the single constructor call that get() uses.
 */
package jp.pelterio.photoprint2.data.repository;

import dagger.internal.Providers;

import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs;

import dagger.internal.Provider;

public final class EventPropertyRepositoryImpl_Factory implements Provider {
  private final Provider photoAppPrefsProvider;

  public EventPropertyRepositoryImpl_Factory(Provider photoAppPrefsProvider) {
    this.photoAppPrefsProvider = photoAppPrefsProvider;
  }

  @Override
  public EventPropertyRepositoryImpl get() {
    // The cast fails with ClassCastException if the provider yields something other than
    // PhotoAppPrefs.
    return newInstance((PhotoAppPrefs) photoAppPrefsProvider.get());
  }

  /**
   * Wraps the provider with Providers.asDaggerProvider, so the stored field is a Provider.
   */
  public static EventPropertyRepositoryImpl_Factory create(
      javax.inject.Provider photoAppPrefsProvider) {
    return new EventPropertyRepositoryImpl_Factory(Providers.asDaggerProvider(photoAppPrefsProvider));
  }

  public static EventPropertyRepositoryImpl_Factory create(
      Provider photoAppPrefsProvider) {
    // Stores the given provider unchanged, for callers already holding a dagger.internal.Provider.
    return new EventPropertyRepositoryImpl_Factory(photoAppPrefsProvider);
  }

  public static EventPropertyRepositoryImpl newInstance(PhotoAppPrefs photoAppPrefs) {
    return new EventPropertyRepositoryImpl(photoAppPrefs);
  }
}
