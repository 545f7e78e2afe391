/*
 * Gives photo viewer pages a retry hook that does nothing unless overridden, and a reload that
 * calls onResume again.
 */
package viewphoto

import app.base.BaseFragment

/**
 * Base of a page of the photo viewer: retry is what the page does when its error dialog asks to try
 * again, reload loads the page's picture again.
 */
abstract class BasePhotoPageFragment : BaseFragment() {
    open fun retry() {}

    fun reload() = onResume()
}
