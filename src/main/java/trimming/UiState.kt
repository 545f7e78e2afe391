package trimming

/**
 * What the view model asks the trimming image view to do (TrimmingFragment hands each value to the view):
 * TRIMMING records the committed crop as an undo step, UNDO and REDO step through those records, and
 * UNDOABLE_DISABLED / REDOABLE_DISABLED drop them (another picture is shown).
 */
enum class UiState {
    NONE,
    TRIMMING,
    UNDO,
    REDO,
    UNDOABLE_DISABLED,
    REDOABLE_DISABLED,
}
