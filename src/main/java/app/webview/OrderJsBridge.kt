/*
 * Exposes methods that page scripts in an order WebView call by name, each taking a JSON string.
 * Most of them parse it with Moshi into a ReceivedData class and hand the fields to the owning
 * OrderFragment or its view model. A parse failure raised as IOException is caught and logged, and
 * most methods only warn on an empty string. Calls arrive on a WebView background thread, which is
 * why view model values are posted rather than set and UI work goes through runOnUiThread.
 */
package app.webview

import app.dispatch.DispatchTask
import app.logging.Logger
import app.model.NavigationEvent
import app.model.UploadPhase
import app.ui.EnvEventLogger
import app.ui.UploadCommand
import app.upload.UploadStartTask
import android.webkit.JavascriptInterface
import com.squareup.moshi.Moshi
import java.io.IOException
import jp.pelterio.photoprint2.data.webview.ReceivedData
import jp.pelterio.photoprint2.ui.order.OrderFragment

class OrderJsBridge(private val orderFragment: OrderFragment, private val moshi: Moshi) {

    @JavascriptInterface
    fun loginSucceeded(json: String) {
        Logger.i()
        if (json.length > 0) {
            try {
                val ls = moshi.adapter(ReceivedData.LoginSucceeded::class.java).fromJson(json)
                ls?.let {
                    // A missing userId is passed as an empty string.
                    orderFragment.login(it.account, it.password, it.userId?.toString() ?: "")
                }
            } catch (e: IOException) {
                Logger.e()
            }

        } else {
            // An empty payload still reaches login, with account, password and user id all empty.
            orderFragment.login("", "", "")
        }
    }

    @JavascriptInterface
    fun deliverySelected(json: String) {
        Logger.i()
        // Event-only callbacks like this one ignore the payload. They record the user's action on
        // the fragment, then send a named tracking event.
        orderFragment.onUserSelection()
        EnvEventLogger.trackEvent(orderFragment.requireContext(), orderFragment.envVar, "07_af_select_delivery")
    }

    @JavascriptInterface
    fun choicePaymentSelected(json: String) {
        Logger.i()
        orderFragment.onUserSelection()
        EnvEventLogger.trackEvent(orderFragment.requireContext(), orderFragment.envVar, "08_af_choice_payment")
    }

    @JavascriptInterface
    fun confirmOrderSelected(json: String) {
        Logger.i()
        orderFragment.onUserSelection()
        EnvEventLogger.trackEvent(orderFragment.requireContext(), orderFragment.envVar, "09_af_confirm_order")
    }

    @JavascriptInterface
    fun openWebViewDialog(json: String) {
        Logger.i()
        if (json.length > 0) {
            try {
                val od = moshi.adapter(ReceivedData.OpenWebViewDialog::class.java).fromJson(json)
                od?.let {
                    // The dialog URL is posted as the page title, then loginState is set to true.
                    orderFragment.viewModel.pageTitle.postValue(it.url)
                    orderFragment.viewModel.loginState.postValue(true)
                }
            } catch (e: IOException) {
                Logger.e()
            }

        } else {
            Logger.w()
        }
    }

    @JavascriptInterface
    fun orderCompleted(json: String) {
        Logger.i()
        if (json.length > 0) {
            try {
                val oc = moshi.adapter(ReceivedData.OrderCompleted::class.java).fromJson(json)
                oc?.let {
                    // A missing sku is passed as an empty string, and the other fields go through
                    // as parsed.
                    orderFragment.logPurchase(it.orderNumber, it.totalPrice, it.unitPrice, it.quantity, it.sku.orEmpty())
                }
            } catch (e: IOException) {
                Logger.e()
            }

        } else {
            Logger.w()
        }
    }

    @JavascriptInterface
    fun openExternalBrowser(json: String) {
        Logger.i()
        if (json.length > 0) {
            try {
                val cd = moshi.adapter(ReceivedData.OpenExternalBrowser::class.java).fromJson(json)
                cd?.let {
                    orderFragment.openUrl(it.url)
                }
            } catch (e: IOException) {
                Logger.e()
            }

        } else {
            Logger.w()
        }
    }

    @JavascriptInterface
    fun setFirebaseFunnels(json: String) {
        Logger.i()
        if (json.length > 0) {
            try {
                val fe = moshi.adapter(ReceivedData.SetFirebaseFunnels::class.java).fromJson(json)
                fe?.let {
                    // Only funnels of type view_content are forwarded. Any other type is parsed
                    // and then dropped.
                    if (it.type == "view_content") {
                        orderFragment.activityListener().logViewContent(it.name, it.webViewUrl)
                    }
                }
            } catch (e: IOException) {
                Logger.e()
            }

        } else {
            Logger.w()
        }
    }

    @JavascriptInterface
    fun paperSelected(json: String) {
        Logger.i()
        if (json.length > 0) {
            try {
                val ps = moshi.adapter(ReceivedData.PaperSelected::class.java).fromJson(json)
                ps?.let {
                    orderFragment.startOrder(it.paperId, it.productId, it.colorAdjustFlg)
                }
            } catch (e: IOException) {
                Logger.e()
            }

        } else {
            Logger.w()
        }
    }

    @JavascriptInterface
    fun goToTop(json: String) {
        Logger.i()
        // Both navigation callbacks ignore the payload and post an event to uploadStatus.
        orderFragment.viewModel.uploadStatus.postValue(NavigationEvent.GO_TOP)
    }

    @JavascriptInterface
    fun goToSplash(json: String) {
        Logger.i()
        orderFragment.viewModel.uploadStatus.postValue(NavigationEvent.GO_SPLASH)
    }

    @JavascriptInterface
    fun loginSelected(json: String) {
        Logger.i()
        orderFragment.onUserSelection()
        EnvEventLogger.trackEvent(orderFragment.requireContext(),
            orderFragment.envVar, "af_login")
    }

    @JavascriptInterface
    fun registrationSelected(json: String) {
        Logger.i()
        orderFragment.onUserSelection()
        EnvEventLogger.trackEvent(orderFragment.requireContext(), orderFragment.envVar, "af_complete_registration")
    }

    @JavascriptInterface
    fun requestCartToken(json: String) {
        Logger.i()
        val op = orderFragment
        // The cart token is requested only when isSignedIn is exactly true, so false or null does
        // nothing. The current urlState, or an empty string, becomes the return URL handed to
        // DispatchTask on the UI thread.
        if (op.viewModel.isSignedIn.value == true) {
            val returnUrl = op.viewModel.urlState.value.orEmpty()
            op.requireActivity().runOnUiThread(DispatchTask(4, op, returnUrl))
        }
    }

    @JavascriptInterface
    fun requestAllOrderParameters(json: String) {
        Logger.i()
        // Resets paperId to 0 in pictureState and keeps every other field as it is.
        var newStatus = orderFragment.viewModel.pictureState.value
        // Retry with the latest state until the update is applied
        while (!orderFragment.viewModel.pictureState.compareAndSet(newStatus,
                newStatus.copy(
                    paperId = 0
                )
            )
        ) {
            newStatus = orderFragment.viewModel.pictureState.value
        }
    }

    @JavascriptInterface
    fun restartUpload(json: String) {
        Logger.i()
        val op = orderFragment
        // A stopped upload is first resumed through the activity. Then, if the phase is anything
        // other than START, RUNNING, CREATE_PROJECT or COMPLETE, a new upload starts. STOP passes
        // both checks, so a stopped upload gets both the resume command and startUpload. A null
        // uploadStateData value does neither.
        if (op.viewModel.uploadStateData.value?.status == UploadPhase.STOP) {
            op.activityListener().sendUploadCommand(UploadCommand.RESUME)
        }
        op.viewModel.uploadStateData.value?.run {
            if (status != UploadPhase.START && status != UploadPhase.RUNNING &&
                status != UploadPhase.CREATE_PROJECT && status != UploadPhase.COMPLETE) {
                op.viewModel.startUpload()
            }
        }
    }

    @JavascriptInterface
    fun requestLoginInfo(json: String) {
        // Only logs, and the payload is unused.
        Logger.i()
    }

    @JavascriptInterface
    fun showReviewDialog(json: String) {
        Logger.i()
    }

    @JavascriptInterface
    fun cancelUpload(json: String) {
        Logger.i()
        // The suspend command goes to the fragment before the view model suspends with false.
        orderFragment.dispatchAction(UploadCommand.SUSPEND)
        orderFragment.viewModel.suspendUpload(false)
    }

    @JavascriptInterface
    fun viewPage(json: String) {
        Logger.i()
        if (json.length > 0) {
            try {
                val vp = moshi.adapter(ReceivedData.ViewPage::class.java).fromJson(json)
                vp?.let {
                    // Passes the page title and URL to the fragment.
                    orderFragment.onPageLoaded(it.title, it.url)
                }
            } catch (e: IOException) {
                Logger.e()
            }

        } else {
            Logger.w()
        }
    }

    @JavascriptInterface
    fun clearLoginInfo(json: String) {
        Logger.i()
    }

    @JavascriptInterface
    fun setTokenResult(json: String) {
        Logger.i()
        if (json.length > 0) {
            try {
                val ls = moshi.adapter(ReceivedData.CommonResult::class.java).fromJson(json)
                ls?.let {
                    // A true result sets setTokenResult inside the nested orderInfo. The
                    // compare-and-set is retried until no other writer has changed pictureState in
                    // between. A false result launches UploadStartTask instead.
                    if (it.result) {
                        var newStatus = orderFragment.viewModel.pictureState.value
                        while (!orderFragment.viewModel.pictureState.compareAndSet(newStatus,
                                newStatus.copy(
                                    orderInfo = newStatus.orderInfo.copy(
                                        setTokenResult = true
                                    )
                                )
                            )) {
                            newStatus = orderFragment.viewModel.pictureState.value
                        }
                    } else {
                        orderFragment.viewModel.launchSafely(UploadStartTask(orderFragment.viewModel))
                    }
                }
            } catch (e: IOException) {
                Logger.e()
            }

        } else {
            Logger.w()
        }
    }

    @JavascriptInterface
    fun setRefreshToken(json: String) {
        Logger.i()
        if (json.length > 0) {
            try {
                val ls = moshi.adapter(ReceivedData.SetRefreshToken::class.java).fromJson(json)
                ls?.let {
                    // Hands the parsed refreshToken to the fragment unchanged.
                    orderFragment.setRefreshToken(it.refreshToken)
                }
            } catch (e: IOException) {
                Logger.e()
            }

        } else {
            Logger.w()
        }
    }
}
