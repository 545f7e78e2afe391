// Hands on to dagger.internal.Preconditions.checkNotNullFromProvides: a @Provides method's result, checked not null.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import dagger.internal.Preconditions;

public final class s7_2 {
  private s7_2() {
  }

  public static <T> T a(T instance) {
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
