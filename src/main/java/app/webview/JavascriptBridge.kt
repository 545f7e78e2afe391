/*
 * Lets page JavaScript call into the app through a WebView bridge, with each method receiving a
 * JSON string from the page. Most methods first require lengthAfterCheck to return more than zero.
 * They then parse the string with a Moshi adapter for the matching ReceivedData type and forward
 * the result to the BeldeVioFragment listener. Malformed JSON surfaces from Moshi as an
 * IOException, which is logged rather than thrown back into the page. A null parse result, from a
 * JSON null literal, skips the callback.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import jp.pelterio.photoprint2.data.webview.ReceivedData
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment
import java.io.IOException
import logging.Logger

class JavascriptBridge(
    private val listener: BeldeVioFragment,
    private val moshi: Moshi,
) {

    /**
     * 履歴画面へ遷移する
     *
     * @param json JSONデータ
     */
    @JavascriptInterface
    fun goToHistory(json: String) {
        // Bridge calls arrive off the main thread, so navigation is posted to the activity's UI
        // thread. requireActivity throws if the fragment is no longer attached. The json argument
        // is not read.
        listener.requireActivity().runOnUiThread { listener.moveHistory() }
    }

    /**
     * ユーザーのログインに成功した場合
     *
     * @param json JSONデータ
     */
    @JavascriptInterface
    fun loginSucceeded(json: String) {
        if (lengthAfterCheck(Logger, arrayOf<Any>(), json) > 0) {
            try {
                moshi.adapter(ReceivedData.LoginSucceeded::class.java).fromJson(json)?.let {
                    val account = it.account
                    val password = it.password
                    // The listener is notified only when userId exists and its string form is
                    // non-empty. For example, userId null or "" produces no callback.
                    if (!it.userId?.toString().isNullOrEmpty()) {
                        listener.onLoginSucceeded()
                    }
                }
            } catch (e: IOException) {
                Logger.e()
            }
        }
    }

    /**
     * ブラウザ表示を要求
     *
     * @param json JSONデータ
     */
    @JavascriptInterface
    fun openExternalBrowser(json: String) {
        if (lengthAfterCheck(Logger, arrayOf<Any>(), json) > 0) {
            try {
                moshi.adapter(ReceivedData.OpenExternalBrowser::class.java).fromJson(json)?.let {
                    val uri = Uri.parse(it.url)
                    val scheme = uri.scheme?.lowercase()
                    if (scheme == "http" || scheme == "https") {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // context is null once the fragment is detached, and then no activity is
                        // started.
                        listener.context?.startActivity(intent)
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
    fun openWebViewDialog(json: String) {
        if (lengthAfterCheck(Logger, arrayOf<Any>(), json) > 0) {
            try {
                moshi.adapter(ReceivedData.OpenWebViewDialog::class.java).fromJson(json)?.let {
                    // Unlike openExternalBrowser, the URL is forwarded as-is, with no scheme
                    // check.
                    listener.openWebViewFragment(it.url)
                }
            } catch (e: IOException) {
                Logger.e()
            }
        } else {
            Logger.w()
        }
    }

    /**
     * ペーパーサイズ選択画面から入力を取得する
     *
     * @param json 選択されたペーパーサイズのデータ
     */
    @JavascriptInterface
    fun paperSizeSelected(json: String) {
        Logger.d()
        // There is no length check here, and the adapter is built outside the try. A
        // JsonDataException (wrong field types) is caught and ignored, so no callback runs. A null
        // result from a JSON null literal is passed to the listener unchanged.
        val adapter = moshi.adapter(ReceivedData.PaperSizeSelected::class.java)
        try {
            val result = adapter.fromJson(json)
            listener.onPaperSizeSelected(result)
        } catch (jdex: JsonDataException) {
        }
    }

    /**
     * Firebase Analytics の設定を行う
     */
    @JavascriptInterface
    fun setFirebaseFunnels(json: String) {
        if (lengthAfterCheck(Logger, arrayOf<Any>(), json) > 0) {
            try {
                moshi.adapter(ReceivedData.SetFirebaseFunnels::class.java).fromJson(json)?.let {
                    val name = it.name
                    val type = it.type
                    val value = it.value
                    val webViewUrl = it.webViewUrl
                    // Only the "view_content" type produces an analytics event, using name and
                    // webViewUrl. Other types are parsed and ignored.
                    if (type == "view_content") {
                        listener.firebaseEventUtil.logViewContent(name, webViewUrl)
                    }
                }
            } catch (e: IOException) {
                Logger.e()
            }
        } else {
            Logger.w()
        }
    }

    /**
     * JavaScript Bridge から受け取ったトークン設定結果の処理
     *
     * @param json
     */
    @JavascriptInterface
    fun setTokenResult(json: String) {
        if (lengthAfterCheck(Logger, arrayOf<Any>(), json) > 0) {
            try {
                moshi.adapter(ReceivedData.CommonResult::class.java).fromJson(json)?.let {
                    // A false result clears the view model's error, and a true result clears the
                    // stored token.
                    when (it.result) {
                        false -> listener.viewModel.clearError()
                        true -> {
                            listener.clearToken()
                            listener.clearToken()
                        }
                    }
                }
            } catch (e: IOException) {
                Logger.e()
            }
        } else {
            Logger.w()
        }
    }

    /**
     * JavasScript Bridge から画面へ遷移するための処理。
     *
     * @param json jsのパラメーター
     */
    @JavascriptInterface
    fun viewPage(json: String) {
        Logger.d()
    }
}
