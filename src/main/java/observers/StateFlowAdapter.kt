/*
 * Observes an Int? and turns each non-null value into exactly one ClickAction run against the
 * fragment's view.
 */
package observers

import androidx.lifecycle.Observer
import clickactions.ClickAction
import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment

/**
 * Runs the one-off requests that SelectPhotoController puts in its uiEvent: each is the kind of the
 * ClickAction to run on the fragment, and is cleared once run.
 */
class StateFlowAdapter(private val fragment: SelectPhotoFragment) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        if (value == null) return
        // Cleared before running, so a re-delivered value is not run twice; the null stored here
        // is ignored by the check above.
        fragment.viewModel.uiEvent.value = null
        // requireView throws if the fragment has no view.
        ClickAction(value, fragment).onClick(fragment.requireView())
    }
}
