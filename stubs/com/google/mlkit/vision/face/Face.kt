// Stand-in for ML Kit's Face (ML Kit face detection is not served): a detected face's bounds and head angle.
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face(val boundingBox: Rect, val headEulerAngleY: Float)
