// Stand-ins under R8 names for Firebase's Firelog logging set-up (not served), which MultiAdapter builds: u7_2 its
// settings, v7_2 the logger for a context and settings, x7_2 the set-up of context, updater and logger; D_2.a()
// the check that a crash is handled off the main thread (the stand-ins do no work there).
package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.content.Context
import imaging.ImageUpdater

class u7_2

class v7_2(@JvmField val context: Context, @JvmField val settings: u7_2, @JvmField val kind: Int)

class x7_2(@JvmField val context: Context, @JvmField val updater: ImageUpdater, @JvmField val logger: v7_2)

object D_2 {
    @JvmStatic
    fun a() {}
}
