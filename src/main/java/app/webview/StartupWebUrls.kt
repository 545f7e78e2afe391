/*
 * Derives the sign-in page address.
 */
package app.webview

import jp.pelterio.photoprint2.common.StartupInfo

/**
 * The startup info's web pages as the web clients read them (startupInfo.webUrls): the sign-in page is the backend's
 * login entry, the address the home screen asks the login page for (LoginPagePreConnectionContinuation).
 */
class StartupWebUrls(val signInUrl: String)

/**
 * Built on every read. baseUrl is joined directly to the fixed path, so it must end with the
 * separator.
 */
val StartupInfo.webUrls: StartupWebUrls
    get() = StartupWebUrls(endpoint.baseUrl + "auth/?back_info=%7B%22type%22%3A%22login%22%7D")
