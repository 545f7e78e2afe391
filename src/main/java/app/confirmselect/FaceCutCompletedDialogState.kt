/*
 * resetState sets NONE, which closes whichever completed dialog was shown.
 */
package app.confirmselect

/** The dialog shown when the face-cut check ends: none, "no face cut", or "faces cut" in some photos. */
enum class FaceCutCompletedDialogState {
    NONE,
    NO_ERROR,
    HAS_ERROR
}
