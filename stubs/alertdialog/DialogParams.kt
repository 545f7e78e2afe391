// Stand-in for appcompat's AlertController.AlertParams (private to AlertDialog.Builder in the served appcompat):
// the dialog's context, title and whether it cancels, which DialogBuilder applies.
package alertdialog

import android.content.Context

class DialogParams(@JvmField val context: Context) {
    @JvmField
    var cancelable = true

    @JvmField
    var title: CharSequence? = null
}
