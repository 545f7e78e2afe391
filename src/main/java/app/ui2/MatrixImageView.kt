/*
 * Keeps an undo history of image matrices. steps holds copies and position marks the step shown,
 * with -1 meaning nothing is recorded yet. Subclasses can change where a matrix is read from and
 * how it is shown.
 */
package app.ui2

import android.content.Context
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view drawn through its image matrix that keeps the committed matrices as undo steps:
 * onTrimming records the current one, onUndo and onRedo step back and forth (nothing happens past either
 * end), onUndoableDisabled and onRedoableDisabled drop the steps before and after the current one.
 */
open class MatrixImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    private val steps = ArrayList<Matrix>()
    /**
     * Stays -1 until the first onTrimming, and after that always stays within steps' indices.
     */
    private var position = -1

    /** Shows the image at uri; null clears it. */
    fun setImage(uri: Uri?) {
        setImageURI(uri)
    }

    fun onTrimming() {
        onRedoableDisabled()
        // Stores a copy, so later changes to the view's matrix leave this step as it was.
        steps.add(Matrix(currentMatrix()))
        position = steps.lastIndex
    }

    fun onUndo() {
        // Stops at index 0, so the first recorded step is never left. Each restore receives a copy
        // of the stored matrix.
        if (position > 0) restoreMatrix(Matrix(steps[--position]))
    }

    fun onRedo() {
        if (position < steps.lastIndex) restoreMatrix(Matrix(steps[++position]))
    }

    fun onUndoableDisabled() {
        if (position > 0) {
            // Example: steps A, B, C at position 2 become just C at position 0.
            steps.subList(0, position).clear()
            position = 0
        }
    }

    fun onRedoableDisabled() {
        // With nothing recorded (position -1), this clears the whole list.
        steps.subList(position + 1, steps.size).clear()
    }

    /** Whether a step is recorded. */
    val isRecorded: Boolean get() = position >= 0

    /** The matrix a step records; subclasses that keep their own matrix return it. */
    protected open fun currentMatrix(): Matrix = imageMatrix

    /** Shows a recorded matrix again. */
    protected open fun restoreMatrix(matrix: Matrix) {
        imageMatrix = matrix
        invalidate()
    }
}
