/*
 * Extends WebView so that every instance has JavaScript, DOM storage and geolocation enabled, uses
 * a PopupChromeClient, and adds the app's user-agent suffix to the default string. The
 * AppEnvironment is taken from the application's singleton component during construction.
 */
package jp.pelterio.photoprint2.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import app.di.SingletonComponentImpl
import app.environment.AppEnvironment
import app.webview.PopupChromeClient

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManager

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
        // Injected from the application's singleton component before the settings below read it.
        envVar = ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl)
            .appEnvironment.get()
    }

    /**
     * Kotlin runs init blocks in declaration order, so envVar is already set when the user agent
     * is built here.
     */
    init {
        // ユーザーエージェントにアプリ固有の情報を付け加える。
        settings.userAgentString = "${settings.userAgentString} ${envVar.appUserAgent}"

        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)

        webChromeClient = PopupChromeClient()
    }
}
