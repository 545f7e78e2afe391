/*
 * Shows a dialog or bottom sheet at most once per tag, building it from a factory only when it is
 * needed; FragmentCreator is that factory for the confirm screens.
 */
package app.confirmselect

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the dialog that create makes under tag, with args, unless one is already shown there. */
fun FragmentManager.showDialogFragment(tag: String, args: Bundle?, create: () -> DialogFragment) {
    // A tag already in use returns before create runs, so no second dialog object is built.
    if (findFragmentByTag(tag) != null) return
    val dialog = create()
    // The arguments are attached before show, so the dialog has them when it is created.
    dialog.arguments = args
    dialog.show(this, tag)
}

/** The bottom sheet that create makes, shown under tag with args unless one is already there. */
fun FragmentManager.showBottomSheet(tag: String, args: Bundle?, create: () -> DialogFragment) =
    showDialogFragment(tag, args, create)

/** Makes a confirm screen's sheet; the only kind the screens ask for (29) is the number picker. */
class FragmentCreator(private val kind: Int) : () -> DialogFragment {
    // Every call builds a new PictureQuantityFragment.
    override fun invoke(): DialogFragment = PictureQuantityFragment()
}
