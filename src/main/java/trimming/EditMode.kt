/*
 * Both factory functions build a FixedMode, so a processing state is a fixed mode whose flag is
 * the loading flag; only FreeMode is a different kind.
 */
package trimming

/**
 * The trimming screen's edit mode: FixedMode (the frame is fixed; a tap on it asks for free mode) or FreeMode.
 * The callers also build fixed mode as EditMode.Fixed(locked) and, while a save runs, EditMode.ProcessState.
 */
interface EditMode {
    companion object {
        fun Fixed(locked: Boolean): EditMode = FixedMode(locked)

        fun ProcessState(isLoading: Boolean): EditMode = FixedMode(isLoading)
    }
}

/** The name TrimmingImageView and the state use for the edit mode. */
typealias TrimmingMode = EditMode
