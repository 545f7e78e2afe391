/*
 * One checked-change listener serves three controls, picked by kind. Kinds 0 and 1 launch a
 * view-model coroutine that stores the new checked state, and show a string-resource message only
 * when the switch turns on. Any other kind forwards the event to the Chip's internal listener.
 */
package app.confirmselect

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment

class CheckedChangeListener(
    private val kind: Int,
    private val owner: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Each branch casts owner to the type that its kind expects, so a mismatched kind and
        // owner pair throws ClassCastException.
        when (kind) {
            0 -> {
                val fragment = owner as ConfirmSelectPhotoFragment
                val viewModel = fragment.viewModel
                viewModel.launchSafely(UpdateOptionCheckedCoroutine(viewModel, isChecked))
                if (isChecked) {
                    val message = fragment.resources.getString(2131952078)
                    fragment.showMessage(message)
                }
            }

            1 -> {
                val fragment = owner as ConfirmSelectPhotoFragment
                val viewModel = fragment.viewModel
                viewModel.launchSafely(UpdateSettingCheckedCoroutine(viewModel, isChecked))
                if (isChecked) {
                    val message = fragment.resources.getString(2131952073)
                    fragment.showMessage(message)
                }
            }

            else -> {
                // If the Chip has no internal listener set, the event is dropped without any
                // effect.
                val chip = owner as Chip
                val delegate = chip.onCheckedChangeListenerInternal
                if (delegate != null) {
                    delegate.onCheckedChanged(buttonView, isChecked)
                }
            }
        }
    }
}
