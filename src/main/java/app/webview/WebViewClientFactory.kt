/*
 * Chooses a WebViewClient from the start URL's ending and the view model's runtime type. Each view
 * model is passed twice, once as the model and once as the load listener.
 */
package app.webview

import android.webkit.WebViewClient
import app.base.BaseViewModel
import app.beldevio.PaperSizeViewModel
import app.upload.UploadViewModel

class WebViewClientFactory(private val startTimeMillis: Long) {

    /**
     * 指定のURLとViewModelからWebViewClientを生成する。
     *
     * @param startUrl 開始URL
     * @param viewModel WebViewと紐づくViewModel
     * @return {@link WebViewClient}
     */
    fun createWebViewClient(
        startUrl: String,
        viewModel: BaseViewModel?,
    ): WebViewClient {
        // The constructor value is passed through unchanged as the client timeout.
        // WebViewDialogFragment supplies startupInfo.timeout converted to milliseconds.
        val timeoutMillis = startTimeMillis

        // A start URL ending in "photo/size/" accepts only PaperSizeViewModel. Any other model,
        // including null, throws.
        return if (startUrl.endsWith("photo/size/")) {
            when (viewModel) {
                is PaperSizeViewModel -> {
                    NavigationWebViewClient(
                        viewModel,
                        viewModel,
                        timeoutMillis,
                    )
                }
                else -> throw Exception("viewModel class is not OrderViewModel.")
            }
        } else if (startUrl.endsWith("photo/paper/")) {
            // For "photo/paper/", UploadViewModel gets a NavigationWebViewClient and HelpViewModel
            // a PaperWebViewClient. Anything else throws.
            when (viewModel) {
                is UploadViewModel -> {
                    NavigationWebViewClient(
                        viewModel,
                        viewModel,
                        timeoutMillis,
                    )
                }
                is HelpViewModel -> {
                    PaperWebViewClient(
                        viewModel,
                        viewModel,
                        timeoutMillis,
                    )
                }
                else -> throw Exception("viewModel class is not OrderViewModel.")
            }
        } else {
            // For all other URLs, HelpViewModel again gets a PaperWebViewClient. A null or
            // unmatched model falls back to a plain WebViewClient instead of throwing.
            when (viewModel) {
                is WebViewViewModel -> {
                    ShopWebViewClient(
                        viewModel,
                        viewModel,
                        timeoutMillis,
                    )
                }
                is HelpViewModel -> {
                    PaperWebViewClient(
                        viewModel,
                        viewModel,
                        timeoutMillis,
                    )
                }
                else -> {
                    logging.Logger.d()
                    WebViewClient()
                }
            }
        }
    }
}
