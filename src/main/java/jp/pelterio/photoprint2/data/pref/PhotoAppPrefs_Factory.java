/*
 * Builds a PhotoAppPrefs from a Context and an Encryption, each pulled from its own provider on
 * every get(), so each call yields a new PhotoAppPrefs. The create overloads accept either
 * provider type, and newInstance is the one constructor call that get() and outside callers share.
 */
package jp.pelterio.photoprint2.data.pref;

import android.content.Context;

import dagger.internal.Providers;

import dagger.internal.Provider;

public final class PhotoAppPrefs_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider encryptionProvider;

  public PhotoAppPrefs_Factory(Provider contextProvider,
      Provider encryptionProvider) {
    this.contextProvider = contextProvider;
    this.encryptionProvider = encryptionProvider;
  }

  @Override
  public PhotoAppPrefs get() {
    // A provider returning the wrong type fails here with ClassCastException at the first get(),
    // not when the factory is built.
    return newInstance((Context) contextProvider.get(), (Encryption) encryptionProvider.get());
  }

  /**
   * Both providers pass through Providers.asDaggerProvider in constructor order; since both share one type, a swap
   * compiles silently.
   */
  public static PhotoAppPrefs_Factory create(javax.inject.Provider contextProvider,
      javax.inject.Provider encryptionProvider) {
    return new PhotoAppPrefs_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(encryptionProvider));
  }

  public static PhotoAppPrefs_Factory create(Provider contextProvider,
      Provider encryptionProvider) {
    return new PhotoAppPrefs_Factory(contextProvider, encryptionProvider);
  }

  public static PhotoAppPrefs newInstance(Context context, Encryption encryption) {
    return new PhotoAppPrefs(context, encryption);
  }
}
