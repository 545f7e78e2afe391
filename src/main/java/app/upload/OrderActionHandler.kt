/*
 * A single function class stands in for several OrderFragment callbacks, with the integer type
 * choosing one. The callbacks cover back navigation, geolocation grants, error dialogs, the
 * toolbar title, cart token injection, closing the order, reporting upload state to the page, a
 * web dialog and analytics user ids. Each branch casts the one argument to the class it needs, so
 * an argument of the wrong class throws ClassCastException. Upload progress, completion and errors
 * reach the page through evaluateJavascript calls on the order WebView. Every branch returns Unit.
 */
package app.upload

import app.ui.UploadCommand
import android.os.Bundle
import app.webview.PageScripts
import androidx.navigation.fragment.NavHostFragment
import app.core.DialogHelper
import java.util.Objects
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.order.OrderFragment
import jsbridge.EvaluateJsCallback
import logging.Logger
import androidx.navigation.NavOptions
import org.json.JSONObject
import status.NavigationEvent

internal class OrderActionHandler(
    private val type: Int,
    private val fragment: OrderFragment
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // The URL test is exact string equality with base URL plus path, so a query string
                // or a missing trailing slash will not match; on the cart error page, back does
                // nothing.
                if (fragment.viewModel.currentUrl == fragment.viewModel.startupInfo.endpoint.baseUrl + "cart/error/") {
                    return Unit
                } else if (fragment.viewModel.uploadStatus.value == NavigationEvent.COMPLETE) {
                    // Popping up to and including selectPaperSizeFragment before navigating there
                    // leaves a fresh paper-size screen with the finished order off the back stack.
                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.selectPaperSizeFragment, true).build()
                    DialogHelper.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_orderFragment_to_selectPaperSizeFragment, navOptions = navOptions)
                } else {
                    val uploadState: Boolean?
                    if (fragment.viewModel.currentUrl == fragment.viewModel.startupInfo.endpoint.baseUrl + "cart/upload/") {
                        // On the upload page a null suspend flag does nothing, true lets the
                        // WebView go back, and false shows the upload error message instead.
                        uploadState = fragment.viewModel.isSuspendEnabled.value
                        uploadState?.let{
                            if (it) {
                                fragment.binding.orderWebView.goBack()
                            } else {
                                fragment.showMessage(fragment.resources.getString(R.string.msg_pron_upload_err_dialog))
                            }
                        }
                    } else {
                        // On other pages WebView history comes first; only with no history and a
                        // URL containing photo/paper/ does the cancel dialog open, otherwise back
                        // is ignored.
                        if (fragment.binding.orderWebView.canGoBack()) {
                            fragment.navigateBack()
                        } else if (fragment.viewModel.currentUrl.contains("photo/paper/")) {
                            fragment.cancelAndOpenDialog()
                        }
                    }
                }
                return Unit
            }
            // Type 1 and every unlisted type run the same logging and geolocation grant.
            1 -> {
                Logger.error()
                fragment.grantGeolocation()
                return Unit
            }
            2 -> {
                // A null Throwable is accepted and shows no dialog.
                val error = p1 as Throwable?
                error?.let {
                    fragment.showErrorDialog(it)
                }
                return Unit
            }
            3 -> {
                val title = p1 as String
                fragment.setToolbarTitle(title)
                return Unit
            }
            4 -> {
                val isShow = p1 as Boolean
                if (isShow) {
                    val token: String?
                    token = fragment.viewModel.token.value

                    // orEmpty maps a null token to an empty string, so both null and empty tokens
                    // skip the script.
                    val tokenText = token.orEmpty()
                    if (tokenText.isNotEmpty()) {
                        PageScripts.setCartToken(fragment.binding.orderWebView, tokenText)
                    }
                }
                return Unit
            }
            5 -> {
                val isBackPressed = p1 as Boolean
                // A false argument leaves the flag and the order untouched.
                if (isBackPressed) {
                    fragment.viewModel.flagState.value = false
                    fragment.closeOrder()
                }
                return Unit
            }
            6 -> {
                val state = p1 as UploadState
                Objects.toString(state)
                Logger.debug()

                // The upload button is refreshed for every state, including ordinals 0, 3, 4 and
                // any above 7, which do nothing else.
                fragment.viewModel.updateUploadButtonState()
                // Branches on the ordinal of the upload phase
                when (state.status.ordinal) {
                    1 -> {
                        // Keeps the screen on while the upload is resumed.
                        fragment.setKeepScreenOn(true)
                        fragment.viewModel.resumeUpload()
                    }

                    2, 5 -> {
                        Logger.debug()
                        // For example, completed 3 and total 10 give
                        // window.setUploadProgress('{"complete_count":3,"total_count":10}').
                        fragment.binding.orderWebView.evaluateJavascript(
                            "window.setUploadProgress('{\"complete_count\":${state.completed},\"total_count\":${state.total}}');",
                            EvaluateJsCallback(5)
                        )
                    }

                    6 -> {
                        // On completion the event is logged, the screen may turn off, and the page
                        // receives the project id.
                        fragment.firebaseEventUtil.logUploadState(UploadCommand.COMPLETED)
                        fragment.setKeepScreenOn(false)
                        Logger.debug()
                        fragment.binding.orderWebView.evaluateJavascript(
                            "window.uploadCompleted('{\"project_id\":${state.projectId}}');",
                            EvaluateJsCallback(6)
                        )
                    }

                    7 -> {
                        fragment.setKeepScreenOn(false)
                        // JSON-escape the message, then escape it for the single-quoted JS literal
                        val errorMessage = JSONObject.quote(state.errorMessage ?: "")
                            .let { it.substring(1, it.length - 1) }
                            .replace("\\", "\\\\")
                            .replace("'", "\\'")
                        Logger.debug()
                        // Example: the message It's "bad" quotes to It's \"bad\" and then becomes
                        // It\'s \\"bad\\"; the JS literal then reads back It's \"bad\", a valid
                        // JSON string, while error_type goes in unquoted.
                        fragment.binding.orderWebView.evaluateJavascript(
                            ("window.uploadError(" + "'{\"error_type\":"
                                    + state.errorType.code
                                    + ",\"error_message\":\""
                                    + errorMessage
                                    + "\"}');"),
                            EvaluateJsCallback(4)
                        )
                        // The stored error is cleared once it has been passed to the page.
                        fragment.viewModel.clearError()
                    }
                }
                return Unit
            }
            7 -> {
                val shouldShow = p1 as Boolean
                if (shouldShow) {
                    // The dialog's START_URL argument is taken from pageTitle, and its result
                    // callback does nothing.
                    DialogHelper.showDialogFragment(
                        fragment.childFragmentManager,
                        "WEB_VIEW_DIALOG_FRAGMENT_TAG",
                        Bundle().apply {
                            putString(
                                "START_URL",
                                fragment.viewModel.pageTitle.value
                            )
                        }
                    ) { }
                }
                return Unit
            }
            8 -> {
                val userId = p1 as String
                if (userId.isNotEmpty()) {
                    fragment.envVar
                }
                // The analytics user id is set even when the id is empty.
                fragment.firebaseEventUtil.setUserId(userId)
                return Unit
            }
            else -> {
                Logger.error()
                fragment.grantGeolocation()
                return Unit
            }
        }
    }
}
