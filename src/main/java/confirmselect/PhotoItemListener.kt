/*
 * The safe call ignores a null dialog, and the button that fired makes no difference.
 */
package confirmselect

import android.content.DialogInterface

/** The cancel button of a row's dialog: closes it and leaves the row as it is. */
class PhotoItemListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
