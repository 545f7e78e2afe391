/*
 * Routes navigation and updates the header for help and information pages shown in a WebView. URLs
 * matching any regex from startup info return false from shouldOverrideUrl. Other http(s) links
 * are handed to an external app through ACTION_VIEW. After a page finishes, it posts a title
 * string to HelpViewModel.currentUrl and sets loadingState from the WebView's back history.
 * WebViewDialogFragment observes both values. pageFinished comes from BaseWebViewClient and stops
 * these updates after the first pass.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import jp.pelterio.photoprint2.R

/**
 * ペーパー用のWebViewClientのクラス。
 *
 * @param viewModel ViewModel
 */
class PaperWebViewClient(
    private val viewModel: HelpViewModel,
    listener: WebLoadListener,
    timeoutMillis: Long,
) : BaseWebViewClient(listener, timeoutMillis) {
    // regex
    val blackList: List<String> = viewModel.startupInfo.whitelistDomain

    /**
     * WebViewによりロードされるURLをオーバーライドするためのメソッド。
     *
     * @param view WebView
     * @param url ロードするURL
     *
     * @return リストの正規表現にマッチする場合や外部ブラウザの起動に失敗した場合は false を返却し、それ以外の場合は true を返却する
     */
    override fun shouldOverrideUrl(
        view: WebView?,
        url: String,
    ): Boolean {
        // Without a view there is no context to launch from, so true is returned before any check.
        view ?: return true
        url!!

        blackList.forEach {
            if (it.toRegex().matches(url)) return false
        }

        // Only http and https links are sent to an external app. A launch failure, such as no app
        // able to handle the intent, returns false.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                view.context.startActivity(intent)
                true
            } catch (e: Exception) {
                false
            }
        }
        // Any other scheme returns true without launching anything.
        return true
    }

    /**
     * WebViewにおいて、ページのナビゲーションが作成された後に呼び出される。
     *
     * @param view WebView
     * @param url ナビゲーションが完了したURL
     */
    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        super.onPageFinished(view, url)
        // Once pageFinished is set, which happens at the end of this method, later finishes skip
        // the title and loading updates.
        if (pageFinished) return

        // Header update

        val targetUrl = url ?: ""
        // The first matching rule wins, in this order: the exact information URL or infoDetailPath
        // gives news; then color, packing, delivery, coupon, vpoint and payment paths by
        // substring; then the exact terms URL gives legal; anything else gives "". For example, a
        // URL containing helpCouponPath posts the help_coupon string.
        viewModel.currentUrl.postValue(
            if (targetUrl == viewModel.startupInfo.menuLink.informationUrl || targetUrl.contains(
                    viewModel.infoDetailPath,
                )
            ) {
                viewModel.appContext.resources.getString(R.string.news)
            } else if (targetUrl.contains(viewModel.helpColorPath)) {
                viewModel.appContext.resources.getString(R.string.help_color)
            } else if (targetUrl.contains(viewModel.helpPackingPath)) {
                viewModel.appContext.resources.getString(R.string.help_packing)
            } else if (targetUrl.contains(viewModel.helpDeliveryPath)) {
                viewModel.appContext.resources.getString(R.string.help_delivery)
            } else if (targetUrl.contains(viewModel.helpCouponPath)) {
                viewModel.appContext.resources.getString(R.string.help_coupon)
            } else if (targetUrl.contains(viewModel.helpVpointPath)) {
                viewModel.appContext.resources.getString(R.string.help_vpoint)
            } else if (targetUrl.contains(viewModel.helpPaymentPath)) {
                viewModel.appContext.resources.getString(R.string.help_payment)
            } else if (targetUrl == viewModel.startupInfo.menuLink.termsUrl) {
                viewModel.appContext.resources.getString(R.string.legal)
            } else {
                ""
            },
        )

        if (view != null) {
            // loadingState carries whether the WebView has back history. The dialog reacts to true
            // by starting its loop animation tracking.
            if (view.canGoBack()) {
                viewModel.loadingState.setValue(true)
            } else {
                viewModel.loadingState.setValue(false)
            }
        }
        pageFinished = true
    }
}
