// Hands on to androidx.core.net.UriKt.toFile (Uri.toFile): the File a file:// Uri names.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.net.Uri;
import androidx.core.net.UriKt;
import java.io.File;

public final class p7_2 {
  private p7_2() {
  }

  public static File a(Uri uri) {
    return UriKt.toFile(uri);
  }
}
