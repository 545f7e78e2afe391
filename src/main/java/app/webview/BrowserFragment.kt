/*
 * Sits between BaseFragment and the web page fragment. It forwards the account chooser's e-mail
 * and fills three page fields when injection runs.
 */
package app.webview

import app.base.BaseFragment
import app.di.ViewComponentImpl
import jp.pelterio.photoprint2.ui.webview.CommonWebViewFragment

/**
 * Attach-time base of CommonWebViewFragment: fills the page's injected fields from the singleton
 * component, and hands the account the chooser returned to the page.
 */
abstract class BrowserFragment : BaseFragment() {
    /** Puts the chosen account's e-mail into the page. */
    abstract fun showEmail(email: String)

    /**
     * Routes the base class's sign-up e-mail callback to showEmail.
     */
    override fun setSignUpEmail(email: String) = showEmail(email)

    override fun injectIfNeeded() {
        // Runs the base injection first, then sets the page's own fields.
        super.injectIfNeeded()
        // The cast fails for any subclass other than CommonWebViewFragment.
        val fragment = this as CommonWebViewFragment
        val component = ((generatedComponent() as WebViewInjector) as ViewComponentImpl).singletonComponent
        // Each value is fetched from the singleton component with get().
        fragment.moshi = component.moshi.get()
        fragment.envVar = component.appEnvironment.get()
        fragment.startupInfo = component.startupInfo.get()
    }
}
