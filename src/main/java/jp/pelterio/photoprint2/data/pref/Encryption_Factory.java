/*
 * Supplies a new Encryption on every get(), while create() hands out one shared factory held in
 * InstanceHolder, which the JVM initializes on first use.
 */
package jp.pelterio.photoprint2.data.pref;

import dagger.internal.Provider;

public final class Encryption_Factory implements Provider {
  @Override
  public Encryption get() {
    return newInstance();
  }

  public static Encryption_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Encryption newInstance() {
    return new Encryption();
  }

  public static final class InstanceHolder {
    static final Encryption_Factory INSTANCE = new Encryption_Factory();

    private InstanceHolder() {}
  }
}
