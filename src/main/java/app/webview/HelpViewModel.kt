/*
 * Holds state for help pages shown in a WebView: fixed paths for each help topic and the
 * information detail page, observable loading state and current URL. A WebLoadListener timeout
 * becomes a WebViewTimeoutException passed to the inherited error handling.
 */
package app.webview

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.environment.AppEnvironment
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.common.exception.WebViewTimeoutException

class HelpViewModel(
    application: Application,
    envVar: AppEnvironment,
    val startupInfo: StartupInfo
) : BaseViewModel(application), WebLoadListener {
    val helpColorPath = "/webview/partnerprint/help/color"
    val helpPackingPath = "/webview/partnerprint/help/packing"
    val helpDeliveryPath = "/webview/partnerprint/help/delivery"
    val helpCouponPath = "/webview/partnerprint/help/coupon"
    val helpVpointPath = "/webview/partnerprint/help/vpoint"
    val helpPaymentPath = "/webview/partnerprint/help/payment"
    val infoDetailPath = "/webview/partnerprint/information/detail"

    /**
     * Starts false; currentUrl starts as an empty string.
     */
    val loadingState = MutableLiveData(false)
    val currentUrl = MutableLiveData("")

    /**
     * BaseWebViewClient calls this both for a stalled load and for a main-frame error, so both
     * show up as the same exception.
     */
    override fun onTimeout() {
        handleError(WebViewTimeoutException())
    }
}
