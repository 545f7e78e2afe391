// Stand-in for appcompat's AlertDialog.Builder as R8 left it (its params open to the caller): builds a served
// androidx.appcompat AlertDialog from the params and the buttons set.
package dialogs

import alertdialog.DialogParams
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class DialogBuilder(context: Context) {
    @JvmField
    val params = DialogParams(context)
    private val builder = AlertDialog.Builder(context)

    fun setMessage(messageId: Int) = apply { builder.setMessage(messageId) }

    fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener) =
        apply { builder.setPositiveButton(textId, listener) }

    /** The cancel button. */
    fun setCancelListener(listener: DialogInterface.OnClickListener) =
        apply { builder.setNegativeButton(android.R.string.cancel, listener) }

    /**
     * Takes only cancelable and title from params. Appcompat's builder applies all of its params.
     */
    fun create(): AlertDialog = builder.setCancelable(params.cancelable).setTitle(params.title).create()
}
