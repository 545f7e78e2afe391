/*
 * Handles values from the screen's state flows as one collector class. The kind number, fixed at
 * construction, picks the reaction, and each value is cast to the type that kind expects.
 * EventCollector uses kind 0 for login-status changes. The other kinds navigate, open the web view
 * dialog, refresh, or pass a token into the page, and several start view model coroutines instead
 * of waiting.
 */
package app.beldevio

import android.os.Bundle
import app.core.DialogHelper
import app.login.LoginStatus
import app.webview.PageScripts
import androidx.navigation.fragment.NavHostFragment
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import jp.pelterio.photoprint2.R

class ViewEventHandler(private val fragment: BeldeVioFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value of the wrong type for its kind throws at the cast. Any kind outside 0 to 6
        // treats the value as an error message String.
        when (kind) {
            0 -> emitLogout(value as LoginStatus)
            // Kind 1 ignores the value.
            1 -> DialogHelper.navigate(NavHostFragment.findNavController(this.fragment), R.id.action_selectPaperSizeFragment_to_selectPhotoFragment)
            2 -> emitOpenUrl(value as String)
            3 -> emitRefreshIfAttached()
            4 -> emitRefresh()
            5 -> emitWebViewDialog(value as Pair<*, *>)
            6 -> emitRefreshState()
            else -> emitErrorMessage(value as String)
        }
    }

    private fun emitLogout(loginStatus: LoginStatus) {
        val isLoggedIn = loginStatus.isLoggedIn
        val accountId = loginStatus.userId
        if (isLoggedIn) {
            val viewModel = this.fragment.viewModel
            // The token loads in a view model coroutine, so emit returns without waiting for it.
            viewModel.launchSafely { viewModel.loadToken() }
            fragment.salesForceEventUtil
        }
        // This runs for logged-out statuses too, for example with "" from the initial
        // LoginStatus(false, "").
        fragment.firebaseEventUtil.setUserId(accountId)
    }

    private fun emitErrorMessage(message: String) {
        this.fragment.showErrorMessageDialog(message)
        this.fragment.viewModel.mutableState.update { it.copy(errorMessage = "") }
    }

    private fun emitOpenUrl(url: String) {
        val webView = this.fragment.binding.webView
        // The string given to kind 2 is used as the cart token. It is passed to the web view, then
        // stored as token after the cart badge is reloaded.
        PageScripts.setCartToken(webView, url)
        val viewModel = this.fragment.viewModel
        viewModel.launchSafely { viewModel.updateCartBadge() }
        val tokenViewModel = this.fragment.viewModel
        tokenViewModel.launchSafely {
            tokenViewModel.mutableState.update { it.copy(token = url) }
        }
    }

    private fun emitRefreshIfAttached() {
        // A null context means the fragment is not attached, so nothing is refreshed.
        if (fragment.context != null) {
            fragment.refresh()
            fragment.refresh()
        }
    }

    private fun emitRefresh() {
        fragment.refresh()
        fragment.refresh()
    }

    private fun emitWebViewDialog(pair: Pair<*, *>) {
        val childFragmentManager = this.fragment.childFragmentManager
        val fragmentArguments = Bundle()
        // Only the second element is used, and it may be null; the first is ignored.
        fragmentArguments.putString("START_URL", pair.second as String?)
        DialogHelper.showDialog(childFragmentManager, "WEB_VIEW_DIALOG_FRAGMENT_TAG", fragmentArguments) { }
    }

    private fun emitRefreshState() {
        val viewModel = this.fragment.viewModel
        // Kind 6 reloads the news badge and news URL.
        viewModel.launchSafely { viewModel.updateLoginState() }
    }
}
