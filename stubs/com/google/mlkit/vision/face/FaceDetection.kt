// Stand-in for ML Kit face detection (not served): a plain detector that finds no face, so the
// app's face-cut check runs to its end with a "no face" result for every picture.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage

object FaceDetection {
    @JvmStatic
    fun getClient(): FaceDetector = FaceDetector()
}

class FaceDetector internal constructor() {
    /**
     * Returns a task that is already complete, unlike ML Kit's detector.
     */
    fun process(image: InputImage): Task<List<Face>> = Tasks.forResult(emptyList())
}
