// Thin adapter under an R8 name that the first commit's Hilt fragment bases call: A6_2.a(context) is Hilt's
// FragmentGetContextFix.isFragmentGetContextFixDisabled(context), to which it hands on.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

public final class A6_2 {
    private A6_2() {
    }

    public static boolean a(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
