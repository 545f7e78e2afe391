/*
 * Passed where a (DialogFragment) -> Unit set-up step is expected; invoke does nothing, whatever
 * the kind.
 */
package dialog

import androidx.fragment.app.DialogFragment

/**
 * The set-up step DialogHelper.showDialog runs on a new dialog before it is shown (R8 merged such lambdas into
 * one class, the kind telling them apart). The restart dialog (kind 2) needs nothing set up: its fragment reads
 * its state from its own view model.
 */
class DialogCallback(private val kind: Int) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
    }
}
