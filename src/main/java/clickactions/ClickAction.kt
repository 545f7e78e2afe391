/*
 * Click listener that picks its behaviour by an integer tag and casts the stored object to the
 * type that tag expects. Tags clear a search box, refresh, toggle password masking, forward a
 * click, show a restart dialog, open the photo scanner, apply a display method, switch trimming to
 * free mode or page back; any other tag ends by throwing.
 */
package clickactions

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.core.DialogHelper
import app.ui.EnvEventLogger
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.datepicker.m_2
import dialog.DialogCallback
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment
import jp.pelterio.photoprint2.ui.viewphoto.ViewPhotoFragment
import selectphoto.DisplayMethodItem
import jp.pelterio.photoprint2.common.enums.SortOrder
import trimming.FreeMode
import databinding.ButtonHolder

class ClickAction : View.OnClickListener {

    val tag: Int
    val fragment: Any?

    constructor(item: DisplayMethodItem, marker: Int) : this(6, item)

    constructor(tag: Int, obj: Any?) {
        this.tag = tag
        this.fragment = obj
    }

    override fun onClick(view: View) {
        val obj = this.fragment
        // Each branch casts the stored object, so a tag paired with the wrong object type throws
        // ClassCastException.
        when (this.tag) {
            0 -> {
                val searchBox = obj as SearchBox
                val input = searchBox.input
                if (input != null) {
                    input.text?.clear()
                    // The listener is notified only when the input view exists.
                    searchBox.onCleared()
                }
            }
            1 -> {
                (obj as Refreshable).refresh()
            }
            2 -> {
                val passwordToggle = obj as PasswordToggle
                val textView = passwordToggle.textView
                if (textView != null) {
                    // The cursor position is saved before swapping the transformation method and
                    // restored afterwards; a negative value, meaning no selection, is not
                    // restored.
                    val selectionEnd = textView.selectionEnd
                    if (textView.transformationMethod is PasswordTransformationMethod) {
                        textView.transformationMethod = null
                    } else {
                        textView.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        textView.setSelection(selectionEnd)
                    }
                    passwordToggle.onToggled()
                }
            }
            3 -> {
                (obj as ButtonHolder).button.callOnClick()
            }
            4 -> {
                val childFragmentManager = (obj as BeldeVioFragment).childFragmentManager
                DialogHelper.showDialog(childFragmentManager, "RESTART_DIALOG_FRAGMENT_TAG", null, DialogCallback(2))
            }
            5 -> {
                val selectPhotoFragment = obj as SelectPhotoFragment
                selectPhotoFragment.prepareView()
                selectPhotoFragment.logEvent()
                val context = selectPhotoFragment.requireContext()
                // Logs the event with the fragment's environment value before navigating.
                EnvEventLogger.log(context, selectPhotoFragment.envVar, "02_af_select_photos")
                DialogHelper.navigate(NavHostFragment.findNavController(selectPhotoFragment), R.id.scanner_photogallery_fileCertUUID, null)
            }
            6 -> {
                val displayMethodItem = obj as DisplayMethodItem
                val ordinal = displayMethodItem.displayMethod.ordinal
                val selectPhotoCallbacks = displayMethodItem.callbacks
                // Ordinal 1 sorts descending, 2 ascending, 4 selects tab 0 and 5 selects tab 1;
                // other ordinals do nothing, and null callbacks skip the call.
                if (ordinal == 1) {
                    selectPhotoCallbacks?.handleEvent(SortOrder.DESC)
                } else if (ordinal == 2) {
                    selectPhotoCallbacks?.handleEvent(SortOrder.ASC)
                } else if (ordinal == 4) {
                    selectPhotoCallbacks?.setCurrentTab(0)
                } else if (ordinal == 5) {
                    selectPhotoCallbacks?.setCurrentTab(1)
                }
            }
            7 -> {
                val viewModel = (obj as TrimmingFragment).viewModel
                viewModel.handleAction(FreeMode)
            }
            8 -> {
                val viewPager = (obj as ViewPhotoFragment).viewPager
                // Moves to the previous page; on the first page the requested item is -1.
                viewPager.currentItem = viewPager.currentItem - 1
            }
            else -> {
                (obj as m_2).q()
                // Reached after q() returns, so unknown tags never finish normally.
                throw NullPointerException()
            }
        }
    }
}
