/*
 * Supplies ScrollPropertyRepositoryImpl objects, which need no dependencies, so one shared factory
 * is enough while each get() still builds a fresh repository.
 */
package jp.pelterio.photoprint2.data.repository;

import dagger.internal.Provider;

public final class ScrollPropertyRepositoryImpl_Factory implements Provider<ScrollPropertyRepositoryImpl> {
  @Override
  public ScrollPropertyRepositoryImpl get() {
    return newInstance();
  }

  public static ScrollPropertyRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScrollPropertyRepositoryImpl newInstance() {
    return new ScrollPropertyRepositoryImpl();
  }

  /**
   * INSTANCE is created when this holder is first accessed, so create() builds the one factory
   * lazily.
   */
  public static final class InstanceHolder {
    static final ScrollPropertyRepositoryImpl_Factory INSTANCE = new ScrollPropertyRepositoryImpl_Factory();

    private InstanceHolder() {}
  }
}
