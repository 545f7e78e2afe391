/*
 * Dialog click handler whose kind selects the action: kind 0 dismisses the dialog and requests the
 * fragment's media permission together with ACCESS_MEDIA_LOCATION, and any other kind clears the
 * view model's select-max error flag.
 */
package selectphoto;

import android.content.DialogInterface;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final SelectPhotoTabFragment fragment;

    public PermissionDialogListener(SelectPhotoTabFragment photoManager, int i) {
        this.kind = i;
        this.fragment = photoManager;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0 -> {
                dialogInterface.dismiss();
                fragment.getPermissionLauncher().launch(new String[]{fragment.getMediaPermission(), "android.permission.ACCESS_MEDIA_LOCATION"});
            }
            // This branch does not dismiss the dialog itself.
            default -> fragment.getViewModel().getSelectMaxError().setValue(Boolean.FALSE);
        }
    }
}
