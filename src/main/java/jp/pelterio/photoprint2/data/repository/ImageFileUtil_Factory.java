package jp.pelterio.photoprint2.data.repository;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_face_bundled.t7;

import y7.c_2;

import z7.a_2;

/**
 * Each get() builds a new ImageFileUtil from the current context.
 */
public final class ImageFileUtil_Factory implements c_2 {
  private final c_2 contextProvider;

  public ImageFileUtil_Factory(c_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageFileUtil get() {
    return newInstance((Context) contextProvider.get());
  }

  /**
   * Wraps the provider with t7.a, so the stored field is a c_2.
   */
  public static ImageFileUtil_Factory create(a_2 contextProvider) {
    return new ImageFileUtil_Factory(t7.a(contextProvider));
  }

  public static ImageFileUtil_Factory create(c_2 contextProvider) {
    return new ImageFileUtil_Factory(contextProvider);
  }

  public static ImageFileUtil newInstance(Context context) {
    return new ImageFileUtil(context);
  }
}
