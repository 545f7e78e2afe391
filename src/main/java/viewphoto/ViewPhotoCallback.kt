/*
 * Serves as one observer callback for ViewPhotoFragment, with the meaning of the value fixed by
 * type. Mode 0 navigates to the expanded view and ignores the value. Mode 1 shows or hides the
 * loading dialog from a Boolean. Mode 2 shows a non-null error. Mode 3 opens a not-found dialog
 * when given true. Any other mode writes an Int count into the count label.
 */
package viewphoto

import androidx.appcompat.widget.AppCompatTextView
import app.base.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.pelterio.photoprint2.ui.viewphoto.ViewPhotoFragment
import jp.pelterio.photoprint2.R

class ViewPhotoCallback(
    private val fragment: ViewPhotoFragment,
    private val type: Int
) : (Any?) -> Unit {

    override operator fun invoke(element: Any?) {
        when (type) {
            0 -> fragment.navigateToExpansion()
            1 -> {
                // Throws if the value is null or not a Boolean.
                val element = element as Boolean
                if (element) {
                    fragment.showLoadingDialog()
                } else {
                    fragment.hideLoadingDialog()
                }
            }
            2 -> {
                val element = element as Throwable?
                element?.let {
                    fragment.showErrorDialog(it)
                }
            }
            3 -> {
                val element = element as Boolean
                if (element) {
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                    // Cannot be dismissed by back or outside taps, so the user must press OK.
                    builder.setCancelable(false)
                    builder.setMessage(fragment.getString(R.string.view_photo_not_found))
                    // OK is wired to DialogClickListener mode 4 on the same fragment.
                    builder.setPositiveButton("OK", DialogClickListener(4, fragment))
                    builder.show()
                }
            }
            else -> {
                // With a count of 5, "5" fills the view_photo_select_count format and the result
                // goes into countText.
                val picturesCount = element as Int
                fragment.requireContext().getString(
                    R.string.view_photo_select_count,
                    picturesCount.toString()
                ).also {
                    (fragment.binding.countText as AppCompatTextView).text = it
                }
            }
        }
    }
}
