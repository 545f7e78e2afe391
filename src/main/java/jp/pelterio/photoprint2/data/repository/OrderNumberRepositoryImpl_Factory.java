package jp.pelterio.photoprint2.data.repository;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t7;

import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs;

import dagger.internal.Provider;

/**
 * Each get() reads the prefs provider and builds a new OrderNumberRepositoryImpl.
 */
public final class OrderNumberRepositoryImpl_Factory implements Provider {
  private final Provider photoAppPrefsProvider;

  public OrderNumberRepositoryImpl_Factory(Provider photoAppPrefsProvider) {
    this.photoAppPrefsProvider = photoAppPrefsProvider;
  }

  @Override
  public OrderNumberRepositoryImpl get() {
    // A provider yielding something other than PhotoAppPrefs fails here with ClassCastException.
    return newInstance((PhotoAppPrefs) photoAppPrefsProvider.get());
  }

  /**
   * Wraps the provider with t7.a before storing it.
   */
  public static OrderNumberRepositoryImpl_Factory create(
      javax.inject.Provider photoAppPrefsProvider) {
    return new OrderNumberRepositoryImpl_Factory(t7.a(photoAppPrefsProvider));
  }

  public static OrderNumberRepositoryImpl_Factory create(
      Provider photoAppPrefsProvider) {
    return new OrderNumberRepositoryImpl_Factory(photoAppPrefsProvider);
  }

  public static OrderNumberRepositoryImpl newInstance(PhotoAppPrefs photoAppPrefs) {
    return new OrderNumberRepositoryImpl(photoAppPrefs);
  }
}
