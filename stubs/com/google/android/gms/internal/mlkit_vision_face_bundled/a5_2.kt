// Stand-in under an R8 name (a library helper, not served): a(target, array) copies each entry of the
// LongSparseArray into the target.
package com.google.android.gms.internal.mlkit_vision_face_bundled

import android.util.LongSparseArray
import sparse.SparseTarget

object a5_2 {
    @JvmStatic
    fun a(target: SparseTarget, array: LongSparseArray<*>) {
        for (i in 0 until array.size()) target.put(array.keyAt(i), array.valueAt(i))
    }
}
