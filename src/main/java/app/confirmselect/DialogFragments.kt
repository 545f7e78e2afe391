package app.confirmselect

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the dialog that create makes under tag, with args, unless one is already shown there. */
fun FragmentManager.showDialogFragment(tag: String, args: Bundle?, create: () -> DialogFragment) {
    if (findFragmentByTag(tag) != null) return
    val dialog = create()
    dialog.arguments = args
    dialog.show(this, tag)
}
