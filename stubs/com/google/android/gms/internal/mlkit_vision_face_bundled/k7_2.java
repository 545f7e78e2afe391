// Thin adapter under an R8 name that the first commit's Hilt fragment bases call: k7_2.a(condition, message) is
// Dagger's dagger.hilt.internal.Preconditions.checkState(condition, message), to which it hands on.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import dagger.hilt.internal.Preconditions;

public final class k7_2 {
    private k7_2() {
    }

    public static void a(boolean condition, String message) {
        Preconditions.checkState(condition, message);
    }
}
