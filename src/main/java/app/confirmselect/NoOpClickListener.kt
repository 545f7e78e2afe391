/*
 * A dialog click listener whose onClick does nothing for any kind value. Its private
 * onDialogDismissed helper also returns at once.
 */
package app.confirmselect

import android.content.DialogInterface

class NoOpClickListener(
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0, 1 -> Unit
            2 -> Unit
            3 -> Unit
            else -> {}
        }
    }

    private fun onDialogDismissed(dialog: DialogInterface?, which: Int) {
        return
    }
}
