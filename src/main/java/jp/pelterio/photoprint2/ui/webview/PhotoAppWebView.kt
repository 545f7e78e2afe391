package jp.pelterio.photoprint2.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import app.base.AppEnvironment
import app.webview.PopupChromeClient

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * WebViewクラスを拡張するクラス。
 */
@SuppressLint("SetJavaScriptEnabled")
@AndroidEntryPoint
class PhotoAppWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : WebView(context, attrs) {

    @Inject
    lateinit var envVar: AppEnvironment

    init {
        // ユーザーエージェントにアプリ固有の情報を付け加える。
        settings.userAgentString = "${settings.userAgentString} ${envVar.appUserAgent}"

        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.geolocationEnabled = true

        webChromeClient = PopupChromeClient()
    }
}
