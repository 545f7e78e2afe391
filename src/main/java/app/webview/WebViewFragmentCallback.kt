/*
 * Lets one class serve as many (Any?) -> Unit observers of a CommonWebViewFragment, with kind
 * choosing how the untyped value is read and what it changes. Each branch casts value to the type
 * it expects, so a callback must be built with the kind that matches what it receives. A wrong
 * type throws ClassCastException. The branches drive navigation, dialogs, reloads, toolbar
 * buttons, analytics and cart-token injection, and the default branch takes a page title.
 */
package app.webview

import android.os.Bundle
import app.core.DialogHelper
import app.event.NavigationEvent
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.MainActivity
import jp.pelterio.photoprint2.ui.webview.CommonWebViewFragment
import jp.pelterio.photoprint2.ui.webview.PhotoAppWebView

class WebViewFragmentCallback(private val fragment: CommonWebViewFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(kind) {
            0->fragment.handleBack()
            1->when(value) {
                NavigationEvent.GO_TOP-> {
                    // popUpTo is inclusive, so the navigation that follows leaves a single
                    // selectPaperSizeFragment on the stack.
                    val options = NavOptions.Builder().setPopUpTo(R.id.selectPaperSizeFragment, true).build()
                    DialogHelper.navigate(NavHostFragment.findNavController(fragment), R.id.action_commonWebViewFragment_to_selectPaperSizeFragment, options)
                }
                NavigationEvent.GO_SPLASH-> {
                    (fragment.requireActivity() as MainActivity).recreateActivity()
                }
                else -> Unit
            }
            2->((value as Boolean).let {
                if (it) {
                    val childFragmentManager = fragment.childFragmentManager
                    val bundle = Bundle()
                    // The dialog opens at the view model's subtitle value, passed under START_URL.
                    bundle.putString("START_URL", fragment.viewModel.subtitle.value)
                    DialogHelper.showDialog(
                        childFragmentManager,
                        "WEB_VIEW_DIALOG_FRAGMENT_TAG",
                        bundle
                    ) { }
                }
            })
            3->((value as Boolean).let {
                if(it) {
                    fragment.viewModel.isSignUpComplete.setValue(false)
                    fragment.binding.commonWebView.reload()
                }
            })
            4->((value as String).let {
                // reading envVar fails early when it has not been set yet
                if (it.isNotEmpty()) fragment.envVar
                fragment.firebaseEventUtil.setUserId(it)
            })
            // A null value shows nothing.
            5->(value as Throwable?)?.let {
                fragment.showErrorDialog(it)
            }
            6->((value as Boolean).let{ enabled->
                val forwardButton = fragment.binding.forwardButton as MaterialButton
                forwardButton.isEnabled = enabled
                // The drawable is swapped together with isEnabled, so the button's look matches
                // its state; the back button below follows the same rule.
                forwardButton.icon = if(enabled) {
                    forwardButton.resources.getDrawable(R.drawable.forward, null)
                } else {
                    forwardButton.resources.getDrawable(R.drawable.forward_disabled, null)
                }
            })
            7->((value as Boolean).let{ enabled->
                val backButton = fragment.binding.backButton as MaterialButton
                backButton.isEnabled = enabled
                backButton.icon = if(enabled) {
                    backButton.resources.getDrawable(R.drawable.back, null)
                } else {
                    backButton.resources.getDrawable(R.drawable.back_disabled, null)
                }
            })
            // Only the Pair's first element is read, as a Boolean; the second is ignored.
            8->(((value as Pair<*, *>).first as Boolean).let {
                if (it) {
                    // A missing cart token becomes empty, which skips the injection.
                    val title = fragment.viewModel.cartToken.value ?: ""
                    val spa = fragment.viewModel.startupInfo.endpoint.spa
                    // Injection happens only on three exact login URLs, for example spa +
                    // "login/?page=mypage_order"; any extra query text fails the match.
                    if (title.isNotEmpty()
                        && (fragment.viewModel.currentUrl == spa + "login/?page=mypage"
                            || fragment.viewModel.currentUrl == spa + "login/?page=mypage_order"
                            || fragment.viewModel.currentUrl == spa + "login/?page=mypage_user_update")) {

                        val commonWebView = fragment.binding.commonWebView as PhotoAppWebView
                        PageScripts.setCartToken(commonWebView, title)
                    }
                }
            })
            else->{
                // The value is the page title: it always sets the toolbar title.
                fragment.setToolbarTitle(value as String)
                val pageTitle = value
              val currentUrl = fragment.viewModel.currentUrl
                // A screen view is logged only for a non-empty URL outside the spa endpoint.
                if(
                    !fragment.viewModel.currentUrl.startsWith(fragment.viewModel.startupInfo.endpoint.spa) &&
                    currentUrl.isNotEmpty()) {
                    fragment.firebaseEventUtil.logScreenView(
                        CommonWebViewFragment::class.java.simpleName,
                        pageTitle,
                        currentUrl
                    )
                }
            }
        }
    }
}
