/*
 * Handles the result map of a multi-permission request. If the fragment's media permission is
 * granted, a kind 2 LambdaCallbackWrapper is registered on loadingState for the view's lifetime.
 * Otherwise a non-cancelable dialog's OK goes to PermissionDialogListener kind 0.
 */
package selectphoto

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import app.upload.FunctionObserver
import jp.pelterio.photoprint2.R

/**
 * The photo tab's answer to the media permission request (kind 12, the only kind): once the images
 * may be read, the tab starts watching for its scan, which runs it; otherwise a dialog explains
 * why and asks again.
 */
class ResultCallbackWrapper(private val kind: Int, private val fragment: SelectPhotoTabFragment) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // A permission missing from the map gives null, which is handled as denied.
        if (result[fragment.mediaPermission] == true) {
            fragment.viewModel.loadingState.observe(fragment.viewLifecycleOwner, FunctionObserver(LambdaCallbackWrapper(2, fragment)))
        } else {
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.select_photo_permission_message)
                .setCancelable(false)
                .setPositiveButton("OK", PermissionDialogListener(fragment, 0))
                .show()
        }
    }
}
