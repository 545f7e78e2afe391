package jp.pelterio.photoprint2.data.repository;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t7;

import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs;

import dagger.internal.Provider;

/**
 * Each get() reads the prefs provider and builds a new EventPropertyRepositoryImpl.
 */
public final class EventPropertyRepositoryImpl_Factory implements Provider {
  private final Provider photoAppPrefsProvider;

  public EventPropertyRepositoryImpl_Factory(Provider photoAppPrefsProvider) {
    this.photoAppPrefsProvider = photoAppPrefsProvider;
  }

  @Override
  public EventPropertyRepositoryImpl get() {
    // A provider yielding something other than PhotoAppPrefs fails here with ClassCastException.
    return newInstance((PhotoAppPrefs) photoAppPrefsProvider.get());
  }

  /**
   * Wraps the provider with t7.a, so the stored field is a Provider.
   */
  public static EventPropertyRepositoryImpl_Factory create(
      javax.inject.Provider photoAppPrefsProvider) {
    return new EventPropertyRepositoryImpl_Factory(t7.a(photoAppPrefsProvider));
  }

  public static EventPropertyRepositoryImpl_Factory create(
      Provider photoAppPrefsProvider) {
    return new EventPropertyRepositoryImpl_Factory(photoAppPrefsProvider);
  }

  public static EventPropertyRepositoryImpl newInstance(PhotoAppPrefs photoAppPrefs) {
    return new EventPropertyRepositoryImpl(photoAppPrefs);
  }
}
