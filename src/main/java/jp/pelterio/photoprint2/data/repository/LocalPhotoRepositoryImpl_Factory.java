/*
 * Builds a new LocalPhotoRepositoryImpl with no dependencies on each get(); create() returns the
 * single factory held in InstanceHolder.
 */
package jp.pelterio.photoprint2.data.repository;

import dagger.internal.Provider;

public final class LocalPhotoRepositoryImpl_Factory implements Provider {
  @Override
  public LocalPhotoRepositoryImpl get() {
    return newInstance();
  }

  public static LocalPhotoRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalPhotoRepositoryImpl newInstance() {
    return new LocalPhotoRepositoryImpl();
  }

  public static final class InstanceHolder {
    static final LocalPhotoRepositoryImpl_Factory INSTANCE = new LocalPhotoRepositoryImpl_Factory();

    /**
     * The private constructor keeps the holder from being instantiated; only its static field is
     * used.
     */
    private InstanceHolder() {}
  }
}
