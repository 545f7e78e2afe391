// Stand-in for appcompat's action-menu presenter (private to the served Toolbar's menu view): tells whether the
// toolbar's overflow menu is showing.
package actionmenu

import androidx.appcompat.widget.Toolbar

class OverflowPresenter(private val toolbar: Toolbar) {
    fun isOverflowShowing() = toolbar.isOverflowMenuShowing
}
