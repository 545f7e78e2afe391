package jp.pelterio.photoprint2.data.repository;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t7;

import dagger.internal.Provider;

/**
 * Each get() builds a new ImageFileUtil from the current context.
 */
public final class ImageFileUtil_Factory implements Provider {
  private final Provider contextProvider;

  public ImageFileUtil_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageFileUtil get() {
    return newInstance((Context) contextProvider.get());
  }

  /**
   * Wraps the provider with t7.a, so the stored field is a Provider.
   */
  public static ImageFileUtil_Factory create(javax.inject.Provider contextProvider) {
    return new ImageFileUtil_Factory(t7.a(contextProvider));
  }

  public static ImageFileUtil_Factory create(Provider contextProvider) {
    return new ImageFileUtil_Factory(contextProvider);
  }

  public static ImageFileUtil newInstance(Context context) {
    return new ImageFileUtil(context);
  }
}
