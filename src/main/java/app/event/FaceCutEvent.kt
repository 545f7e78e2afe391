/*
 * Lists the four face-cut actions, each paired with an id string that is the lowercase form of its
 * name.
 */
package app.event

/**
 * What the user did about a face cut off by the print frame on the confirm screen. id is what the
 * event list keeps and the order hands on.
 */
enum class FaceCutEvent(val id: String) {
    CHECK_CUTOFF_DIALOG_ON("check_cutoff_dialog_on"),
    CHECK_CUTOFF_DIALOG_CANCEL("check_cutoff_dialog_cancel"),
    CHECK_CUTOFF_INTERRUPTION("check_cutoff_interruption"),
    CHECK_CUTOFF_BUTTON("check_cutoff_button"),
}
