/*
 * Hosts a WebView that loads the URL from the navigation arguments, attaches a JavaScript bridge
 * named "Android", and routes back presses, toolbar taps and view-model LiveData through
 * WebViewFragmentCallback and the navigation controller. Inflation in onCreateView can fail and
 * leave binding unset, so later lifecycle methods check it first. onViewCreated clears session
 * cookies, restores saved WebView state or loads the URL, then subscribes its observers.
 * onDestroyView removes the bridge and destroys the WebView. Page changes update the view model
 * and are logged as screen views.
 */
package jp.pelterio.photoprint2.ui.webview

import app.navigation.NavigationEvent

import app.base.BaseViewModel
import app.core.DialogHelper
import app.environment.AppEnvironment

import app.webview.WebViewClientFactory
import app.webview.WebViewDialogFragment
import app.webview.WebViewFragmentCallback
import app.webview.WebViewBridge
import app.webview.WebViewViewModel
import app.webview.SelectPhotoCallbacks
import app.webview.DismissEvent
import app.webview.BrowserFragment
import app.webview.ImageUpdater
import app.webview.PageScripts
import app.webview.setFirstSignUpComplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.squareup.moshi.Moshi

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.common.exception.PhotoAppException
import jp.pelterio.photoprint2.common.exception.WebViewNotFoundException
import jp.pelterio.photoprint2.databinding.FragmentCommonWebviewBinding
import jp.pelterio.photoprint2.ui.MainActivity
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment
import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragmentV2

import timber.log.Timber

/**
 * WebViewで画面表示を行うクラス。
 * 渡されたURLをWebViewに表示する。
 */
@AndroidEntryPoint
class CommonWebViewFragment :
    BrowserFragment(),
    DismissEvent {

    /**
     * Set only when inflation in onCreateView succeeds, which is why onDestroyView and
     * onSaveInstanceState check isInitialized first.
     */
    lateinit var binding: FragmentCommonWebviewBinding

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var envVar: AppEnvironment

    @Inject
    lateinit var startupInfo: StartupInfo

    /**
     * The url argument is the page loaded when there is no saved WebView state to restore.
     */
    private val args: SelectPhotoCallbacks by navArgs()
    val viewModel: WebViewViewModel by viewModels()

    /** 戻るボタン押下時の処理。 */
    fun handleBack() {
        // The cases are checked in order. Once loading is COMPLETE, back goes to the main menu and
        // pops up to and including selectPaperSizeFragment, even if the WebView has history.
        // Otherwise it steps back in the WebView, and only with no web history does it pop this
        // fragment.
        if (viewModel.loadState.value == NavigationEvent.COMPLETE) {
            DialogHelper.navigate(
                findNavController(),
                R.id.mainMenuFragment,
                NavOptions.Builder()
                    .setPopUpTo(R.id.selectPaperSizeFragment, true)
                    .build()
            )
        } else if (binding.commonWebView.canGoBack()) {
            binding.commonWebView.goBack()
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * The view-model login runs only when both account and password are non-null. A non-empty
     * redirect goes to setUserId on its own, whether or not login runs.
     */
    fun login(account: String?, password: String?, redirect: String) {
        if (redirect.isNotEmpty()) firebaseEventUtil.setUserId(redirect)
        if (account != null && password != null) viewModel.login(account, password)
    }

    fun onPageChanged(title: String, url: String) {
        viewModel.onPageChanged(title, url)
        if (url.isNotEmpty()) {
            firebaseEventUtil.logScreenView(
                CommonWebViewFragment::class.java.simpleName,
                title,
                url
            )
            // The first-sign-up flag is updated only when the current URL starts with the SPA
            // endpoint followed by signUpCompletePath and isFirstSignUpComplete is true. An empty
            // URL skips both the logging and this check.
            if (viewModel.currentUrl.startsWith(viewModel.startupInfo.endpoint.spa + viewModel.signUpCompletePath) &&
                viewModel.isFirstSignUpComplete
            ) {
                viewModel.launchSafely { viewModel.setFirstSignUpComplete() }
            }
        }
    }

    override fun onDialogDismissed(dialog: WebViewDialogFragment) {
        // 戻るボタンを隠す
        viewModel.showBackButton.value = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Returning null leaves binding unset, so no onViewCreated runs for this view and the
        // guarded lifecycle methods skip the WebView.
        try {
            // WebViewでエラーが発生する場合がある
            binding = FragmentCommonWebviewBinding.inflate(inflater, container, false)
        } catch (ex: Exception) {
            Timber.e(ex)
            // WebView未対応端末に対応する。
            if (ex.stackTraceToString().contains("MissingWebViewPackageException")) {
                showErrorDialog(WebViewNotFoundException("inflate error.", ex))
            } else {
                showErrorDialog(PhotoAppException(cause = ex))
            }
            BaseViewModel.reportError(ex)
            return null
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The "Android" interface added in onViewCreated is detached before the WebView is
        // destroyed.
        if (::binding.isInitialized) binding.commonWebView.apply {
            // 念のためJavascriptInterfaceを解除しておく。
            removeJavascriptInterface("Android")
            // WebViewを破棄する。
            destroy()
        }
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The WebView history goes into the same bundle that onViewCreated later hands to
        // restoreState.
        if (::binding.isInitialized) binding.commonWebView.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MainActivity).onBackPressedDispatcher.addCallback(
            this, onBackPressed = WebViewFragmentCallback(this, 0)
        )
        setToolbarNavigationIcon(R.drawable.arrow_back)

        // エラー時はダイアログを表示する。
        viewModel.errorLiveData.observe(viewLifecycleOwner, WebViewFragmentCallback(this, 5))

        // セッションCookieを削除する。
        CookieManager.getInstance().removeSessionCookies(null)

        // 渡されたURLをWebViewに読み込む。
        val url = args.url
        // The timeout is multiplied by 1000 before it reaches the client factory, so a timeout of
        // 30 becomes 30000L.
        val webViewClient = WebViewClientFactory(startupInfo.timeout * 1_000L)
            .createWebViewClient(url, viewModel)
        binding.commonWebView.apply {
            // 基本設定
            this.webViewClient = webViewClient
            // javascriptインターフェースの設定
            addJavascriptInterface(WebViewBridge(this@CommonWebViewFragment, moshi), "Android")
            setBackgroundColor(context.getColor(R.color.white))
            settings.setSupportMultipleWindows(true)

            // restoreState returns null when the bundle holds no usable WebView state, and the
            // argument URL is then loaded fresh.
            if (savedInstanceState != null && restoreState(savedInstanceState) != null) {
                Timber.d(this.url)
            } else {
                loadUrl(url)
            }
        }

        // ボタン設定
        binding.firstButton.setOnClickListener {
            // Clicks the page's own element with id goBack, so the page decides what going back
            // means. No result callback is passed.
            binding.commonWebView.evaluateJavascript(
                "document.getElementById(\"goBack\").click();",
                null
            )
        }
        binding.secondButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // Tying the observers to viewLifecycleOwner stops them when the view is destroyed.
        viewModel.loginRequired.observe(viewLifecycleOwner, WebViewFragmentCallback(this, 6))
        viewModel.loggedIn.observe(viewLifecycleOwner, WebViewFragmentCallback(this, 7))
        viewModel.combinedTitle.observe(viewLifecycleOwner, WebViewFragmentCallback(this, 8))
        viewModel.pageTitle.observe(viewLifecycleOwner, WebViewFragmentCallback(this, 9))
        viewModel.loadState.observe(viewLifecycleOwner, WebViewFragmentCallback(this, 1))
        viewModel.showBackButton.observe(viewLifecycleOwner, WebViewFragmentCallback(this, 2))
        viewModel.isSignUpComplete.observe(viewLifecycleOwner, WebViewFragmentCallback(this, 3))
        viewModel.message.observe(viewLifecycleOwner, WebViewFragmentCallback(this, 4))
    }

    override fun onNavigateUp() {
        handleBack()
    }

    override fun onMenuItemSelected(menuItem: MenuItem) {
        when (menuItem.itemId) {
            android.R.id.home -> {
                // ツールバーの戻るボタン押下
                // 前の画面が写真確認画面の場合、専用の画面へ遷移する。
                val previousEntry = findNavController().previousBackStackEntry
                // previousEntry is null on an empty back stack, and the safe cast gives null for
                // non-fragment destinations. Either way the name matches neither class and the
                // plain pop runs.
                val fragmentName = (previousEntry?.destination as? FragmentNavigator.Destination)?.className
                if (fragmentName == ConfirmSelectPhotoFragmentV2::class.qualifiedName ||
                    fragmentName == ConfirmSelectPhotoFragment::class.qualifiedName
                ) {
                    // ImageUpdater is shown while confirmSelectPhotoFragment is popped
                    // inclusively.
                    DialogHelper.show(
                        findNavController(),
                        ImageUpdater(),
                        NavOptions.Builder()
                            .setPopUpTo(R.id.confirmSelectPhotoFragment, true)
                            .build()
                    )
                } else {
                    // その他は通常の処理
                    findNavController().popBackStack()
                }
            }

            else -> {}
        }
    }

    override fun showEmail(email: String) {
        PageScripts.inputEmail(binding.commonWebView, email)
    }

    /** After a log-in or sign-up choice, the pages before it leave the back history. */
    fun CuponWebViewHistory() {
        // WebView methods must be called on the UI thread, so clearHistory is posted through
        // runOnUiThread in case the caller is on another thread.
        requireActivity().runOnUiThread { binding.commonWebView.clearHistory() }
    }
}
