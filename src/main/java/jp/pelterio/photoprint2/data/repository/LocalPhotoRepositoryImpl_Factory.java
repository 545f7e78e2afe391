package jp.pelterio.photoprint2.data.repository;

import y7.c_2;

public final class LocalPhotoRepositoryImpl_Factory implements c_2 {
  @Override
  public LocalPhotoRepositoryImpl get() {
    return newInstance();
  }

  /**
   * Always returns one shared factory; each get() still builds a new repository.
   */
  public static LocalPhotoRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalPhotoRepositoryImpl newInstance() {
    return new LocalPhotoRepositoryImpl();
  }

  public static final class InstanceHolder {
    static final LocalPhotoRepositoryImpl_Factory INSTANCE = new LocalPhotoRepositoryImpl_Factory();

    private InstanceHolder() {}
  }
}
