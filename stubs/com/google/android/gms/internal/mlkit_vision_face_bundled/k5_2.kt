// Adapter under an R8 name: k5_2.d(exception) is Play services Tasks' Tasks.forException (served
// play-services-tasks), to which it hands on.
package com.google.android.gms.internal.mlkit_vision_face_bundled

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object k5_2 {
    @JvmStatic
    fun d(exception: Exception): Task<Any?> = Tasks.forException(exception)
}
