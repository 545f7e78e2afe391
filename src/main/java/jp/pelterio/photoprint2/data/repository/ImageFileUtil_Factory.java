/*
 * Creates a new ImageFileUtil from a Context on each get(), reading the Context provider only at
 * that point, not when the factory is constructed.
 */
package jp.pelterio.photoprint2.data.repository;

import android.content.Context;

import dagger.internal.Providers;

import dagger.internal.Provider;

public final class ImageFileUtil_Factory implements Provider {
  private final Provider contextProvider;

  public ImageFileUtil_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageFileUtil get() {
    // Each call reads the provider again and builds a separate ImageFileUtil; a non-Context value
    // throws ClassCastException here.
    return newInstance((Context) contextProvider.get());
  }

  /**
   * Wraps the provider with Providers.asDaggerProvider, so the stored field is a Provider.
   */
  public static ImageFileUtil_Factory create(javax.inject.Provider contextProvider) {
    return new ImageFileUtil_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static ImageFileUtil_Factory create(Provider contextProvider) {
    return new ImageFileUtil_Factory(contextProvider);
  }

  public static ImageFileUtil newInstance(Context context) {
    return new ImageFileUtil(context);
  }
}
