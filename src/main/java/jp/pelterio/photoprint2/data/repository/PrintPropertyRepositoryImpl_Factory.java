package jp.pelterio.photoprint2.data.repository;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t7;

import jp.pelterio.photoprint2.data.pref.PhotoAppPrefs;

import dagger.internal.Provider;

import injection.ProviderDelegate;

/**
 * Supplies PrintPropertyRepositoryImpl instances backed by the preferences provider.
 */
public final class PrintPropertyRepositoryImpl_Factory implements Provider<PrintPropertyRepositoryImpl> {
  private final Provider<PhotoAppPrefs> photoAppPrefsProvider;

  public PrintPropertyRepositoryImpl_Factory(Provider<PhotoAppPrefs> photoAppPrefsProvider) {
    this.photoAppPrefsProvider = photoAppPrefsProvider;
  }

  /**
   * Fetches the preferences on each call and always returns a new repository.
   */
  @Override
  public PrintPropertyRepositoryImpl get() {
    return newInstance(photoAppPrefsProvider.get());
  }

  /**
   * Delegate-wrapped variant; the delegate is passed through t7.a before it is stored.
   */
  public static PrintPropertyRepositoryImpl_Factory create(
      ProviderDelegate<PhotoAppPrefs> photoAppPrefsProvider) {
    return new PrintPropertyRepositoryImpl_Factory(t7.a(photoAppPrefsProvider));
  }

  public static PrintPropertyRepositoryImpl_Factory create(
      Provider<PhotoAppPrefs> photoAppPrefsProvider) {
    return new PrintPropertyRepositoryImpl_Factory(photoAppPrefsProvider);
  }

  public static PrintPropertyRepositoryImpl newInstance(PhotoAppPrefs photoAppPrefs) {
    return new PrintPropertyRepositoryImpl(photoAppPrefs);
  }
}
