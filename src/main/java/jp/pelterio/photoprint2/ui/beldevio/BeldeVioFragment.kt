/*
 * Hosts the paper-size web page in a WebView and reacts to what that page reports through a
 * JavaScript bridge registered under the name "Android". A size pick goes from onPaperSizeSelected
 * either straight to the view model's sizeUpdateAction or, when photos are already selected and
 * the id differs, to a confirm dialog that is built once and reused. Collectors on the view
 * model's state flows drive the menu's cart view, the options menu rebuild and a one-shot jump to
 * the login page. onViewCreated also fills the activity's drawer menu, asks once for notification
 * permission on Android 13 and up, and opens a page named by the launching intent. It then marks
 * that intent with is_navigated so the page opens only once.
 */
package jp.pelterio.photoprint2.ui.beldevio

import app.ui.EnvEventLogger
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.squareup.moshi.Moshi
import config.AppEnvironment
import deeplink.DeepLinkType
import deeplink.PageType
import app.core.DialogHelper
import javax.inject.Inject
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.common.exception.ApiTimeoutException
import jp.pelterio.photoprint2.common.exception.WebViewNotFoundException
import jp.pelterio.photoprint2.data.webview.ReceivedData
import jp.pelterio.photoprint2.ui.MainActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import androidx.lifecycle.Observer as FunctionObserver
import androidx.core.os.bundleOf
import app.base.BaseViewModel
import app.beldevio.RestartDialogFragment
import app.beldevio.SetEnabledContinuation
import app.confirmselect.ConfirmDialogClickListener
import app.confirmselect.NoOpClickListener
import app.ui.SalesForceEventUtil
import kotlinx.coroutines.flow.update
import app.beldevio.ActionToCommonWebViewFragment
import papersize.ContentReadyListener
import app.beldevio.EventCollector
import app.beldevio.InjectedFragment
import app.beldevio.LaunchOnStarted
import app.beldevio.PaperSizeViewModel
import app.beldevio.ViewEventHandler
import app.ui2.PaperSizeLauncher
import viewbinding.DialogLoadingBinding
import app.webview.WebViewDialogFragment.WebViewDialogListener as DialogCloseListener
import app.webview.JavascriptBridge
import app.webview.WebViewClientFactory
import app.webview.WebViewDialogFragment

/**
 * Implements the web view dialog's close callback, the content-ready callback and the restart
 * dialog's two buttons, so those child screens report back to this fragment.
 */
class BeldeVioFragment : InjectedFragment(), DialogCloseListener, ContentReadyListener,
    RestartDialogFragment.RestartDialogListener {

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes along with the
     * fragment.
     */
    val viewModel: PaperSizeViewModel by viewModels()
    @Inject
    lateinit var moshi: Moshi
    @Inject
    lateinit var envVar: AppEnvironment
    /**
     * Set in onCreateView and left uninitialised when inflation throws, which is why onDestroyView
     * checks isInitialized before touching it.
     */
    lateinit var binding: DialogLoadingBinding
    /**
     * Taken from the hosting MainActivity in onViewCreated; openUrl and the home menu item use it,
     * so they rely on onViewCreated having run.
     */
    lateinit var drawerLayout: DrawerLayout
    @Inject
    lateinit var startupInfo: StartupInfo
    @Inject
    lateinit var dialogHelper: DialogHelper

    /** The menu's view model, the same as viewModel. */
    val sharedViewModel: PaperSizeViewModel get() = viewModel

    /** The start-over dialog of a size change, kept and shown again. */
    var paperSizeChangeDialog: AlertDialog? = null

    fun tracker(): SalesForceEventUtil = salesForceEventUtil

    /**
     * A different size while photos are selected: the dialog's OK drops the photos' trimming and
     * upload state and applies the size (ConfirmDialogClickListener kind 2); cancel leaves both.
     */
    fun onPaperSizeChange(data: ReceivedData.PaperSizeSelected) {
        val dialog = paperSizeChangeDialog
        if (dialog != null) {
            // Only a dialog that is not on screen is rearmed and shown; a second pick while it is
            // showing is ignored.
            if (!dialog.isShowing) {
                // The kept dialog's OK applies this pick, not the one it was built for.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dialog_ok), ConfirmDialogClickListener(this, data, 2))
                dialog.show()
            }
        } else {
            // First use: the dialog is non-cancelable, so it closes only through its two buttons,
            // and it is kept for later picks.
            paperSizeChangeDialog = AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setTitle(R.string.paper_size_change_title)
                .setMessage(R.string.paper_size_change_message)
                .setPositiveButton(R.string.dialog_ok, ConfirmDialogClickListener(this, data, 2))
                .setNegativeButton(R.string.paper_size_change_cancel, NoOpClickListener(4))
                .create()
            paperSizeChangeDialog!!.show()
        }
    }

    /** エラー確認後: the error is cleared. */
    fun handleErrorConfirmed() {
        viewModel.clearError()
    }

    /** 履歴画面へ: the order history page. */
    fun moveHistory() {
        // Does nothing when the menu links have no order-list address.
        viewModel.startupInfo.menuLink.conMypageOrderListUrl?.let { openUrl(it) }
    }

    /** Web page login: the login state, points and badges are loaded again. */
    fun onLoginSucceeded() {
        viewModel.update()
    }

    fun openWebViewFragment(url: String) {
        // The state change and the dialog are both posted to the UI thread, so callers on other
        // threads may use this method.
        requireActivity().runOnUiThread {
            // The open flag and start URL are put in state before the dialog is shown.
            viewModel.mutableState.update { it.copy(isOpenWebViewDialog = true, dialogStartUrl = url) }
            // The start URL reaches the dialog as its START_URL argument, under a fixed tag that
            // lookups by tag depend on.
            DialogHelper.showDialog(childFragmentManager, "WEB_VIEW_DIALOG_FRAGMENT_TAG", bundleOf("START_URL" to url)) {}
        }
    }

    fun showErrorMessageDialog(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    fun clearToken() {
        // Blanks the token in state.
        viewModel.mutableState.update { it.copy(token = "") }
    }

    fun refresh() {
        // Reloads the current page in the WebView, with the same client and bridge.
        binding.webView.reload()
    }

    /** After a size is picked on the page: on to the photo selection (ViewEventHandler kind 1). */
    override fun onNavigateUp() {
        // The emission runs in the fragment's lifecycleScope, so it is cancelled if the fragment
        // is destroyed first.
        lifecycleScope.launch { ViewEventHandler(this@BeldeVioFragment, 1).emit(null) }
    }

    /** 最初からやり直す: clears the selected photos (all projects). */
    override fun doPositiveAction() {
        // Hands the clearing to the view model's launchSafely, then closes the restart dialog by
        // its tag.
        viewModel.launchSafely(SetEnabledContinuation(viewModel, true))
        DialogHelper.dismissDialog(childFragmentManager, "RESTART_DIALOG_FRAGMENT_TAG")
    }

    override fun doNegativeAction() {
        DialogHelper.dismissDialog(childFragmentManager, "RESTART_DIALOG_FRAGMENT_TAG")
    }

    fun openUrl(url: String) {
        // Closes any open drawer, then navigates to the common web view with the given address.
        drawerLayout.closeDrawers()
        findNavController().navigate(ActionToCommonWebViewFragment(url))
    }

    fun onPaperSizeSelected(data: ReceivedData.PaperSizeSelected?) {
        // A null pick is logged and ignored, with no navigation and no event.
        if (data == null) {
            Logger.warn()
            return
        }
        val selectedCount = viewModel.uiState5.value.selectedCount
        Logger.debug()
        // The confirm dialog is needed only when photos are selected and the id differs: with a
        // selection and current id 3, picking 5 asks first, while picking 3 again, or picking with
        // nothing selected, applies the size at once.
        if (selectedCount.isNotEmpty() && data.id != viewModel.state.value.paperSizeId) {
            // The dialog is built on the UI thread, hence the post.
            requireActivity().runOnUiThread {
                onPaperSizeChange(data)
            }
        } else {
            viewModel.sizeUpdateAction(data.id, data.lowestPrice, data.imageWidthError, data.imageHeightError)

            tracker().trackUserAttribute("new_file")
        }
        // Runs in both branches, including while the confirm dialog is open.
        onNavigateUp()
        // アプリイベントログ
        val context = requireContext()
        EnvEventLogger.trackEvent(context, envVar, "01_af_choice_size")
    }

    override fun onWebViewDialogDismissed(dialog: WebViewDialogFragment) {
        // Closing the web view dialog is reported to the view model.
        viewModel.dismissDialog()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // viewLifecycleOwner is unavailable without a view, so no menu is built then.
        if (view == null) return

        menuInflater.inflate(R.menu.option_menu_shop, menu)
        with(envVar) {
            // The notification item is always hidden.
            menu.findItem(R.id.notification).isVisible = false
        }
        val notificationMenuItem = menu.findItem(R.id.action_bar_container)
        // The container item gets a custom action view whose icon is set to the cart.
        notificationMenuItem.setActionView(R.layout.action_bar_notifitcation_icon)
        notificationMenuItem.actionView?.let { actionBarLayout ->
            with(envVar) {
                actionBarLayout.findViewById<ImageView>(R.id.action_bar_notification_icon)
                    .setImageResource(R.drawable.icon_cart)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest keeps the action view hidden while isPageFinished is false and
                // shows it each time the flag turns true.
                viewModel.uiState5.collectLatest { uiState ->
                    actionBarLayout.visibility =
                        if (!uiState.isPageFinished) View.GONE else View.VISIBLE
                }
            }
            // The picked paper size on the item; a tap offers to start over (ClickAction kind 4).
            viewLifecycleOwner.lifecycleScope.launch {
                LaunchOnStarted(this@BeldeVioFragment, notificationMenuItem, menu, actionBarLayout)(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An inflation failure becomes an error dialog plus a report, and null is returned so the
        // fragment has no view.
        return try {
            binding = DialogLoadingBinding.inflate(layoutInflater, container, false)
            binding.root
        } catch (e: Exception) {
            Logger.error()
            // The missing WebView package is recognised by its name in the stack trace text and
            // wrapped as WebViewNotFoundException, so that case gets its own error.
            if (e.stackTraceToString().contains("MissingWebViewPackageException")) {
                showErrorDialog(WebViewNotFoundException("inflate error.", e))
            } else {
                showErrorDialog(e)
            }
            BaseViewModel.reportError(e)
            null
        }
    }

    override fun onDestroyView() {
        if (::binding.isInitialized) {
            // The bridge is removed before destroy, so the page can no longer call into this
            // fragment.
            binding.webView.removeJavascriptInterface("Android")
            binding.webView.destroy()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground reloads login data, refreshes UI state and calls
        // clearSelectionAction.
        viewModel.update()
        viewModel.uiStateUpdate()
        viewModel.clearSelectionAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.home_item_type_size_title))
        setToolbarNavigationIcon(R.drawable.icon_close)
        val activity = requireActivity() as MainActivity
        // Back press finishes the whole activity instead of popping a screen; the callback is tied
        // to this fragment's lifecycle.
        activity.onBackPressedDispatcher.addCallback(this@BeldeVioFragment) {
            activity.finish()
        }

        // Only non-null errors show a dialog.
        viewModel.errorLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver { error -> error?.let { showErrorDialog(it) } }
        )
        // ログイン状態: a change loads the token and sets the analytics user id (ViewEventHandler kind 0).
        viewLifecycleOwner.lifecycleScope.launch { EventCollector(this@BeldeVioFragment)(this) }
        // ID login: the login page's address, once the cart server has given it, opens once.
        viewLifecycleOwner.lifecycleScope.launch {
            // Empty addresses are filtered out; blanking the address in state before navigating
            // makes the next emission empty, which the filter drops.
            viewModel.uiState5.map { it.loginPageUrl }.filter { it.isNotEmpty() }.collect { url ->
                viewModel.mutableState.update { it.copy(loginPageUrl = "") }
                openUrl(url)
            }
        }
        // WebViewNetworkクライアント生成
        val url = viewModel.startupInfo.endpoint.baseUrl + "photo/size/"
        Logger.debug()
        binding.webView.apply {
            // The timeout is startupInfo.timeout times 1000, for example 30 becomes 30000.
            webViewClient = WebViewClientFactory(
                startupInfo.timeout.toLong() * 1000L
            ).createWebViewClient(url, viewModel)
            addJavascriptInterface(JavascriptBridge(this@BeldeVioFragment, moshi), "Android")
            setBackgroundColor(context.getColor(R.color.white))
            settings.setSupportMultipleWindows(true)
            // Marked not finished before loadUrl; the state collector below sets it back to true.
            viewModel.setPageFinished(false)
            loadUrl(url)
        }
        val options = viewModel.startupInfo.menuLink
        // The drawer and compose view belong to the activity; this fragment puts its own menu
        // content into the compose view.
        drawerLayout = activity.binding.drawerLayout
        activity.binding.composeView.apply {
            setContent {
                RootMenuContent(options, this@BeldeVioFragment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Returning true marks two states as equal and drops the emission: an emission is
            // dropped only when all three fields are unchanged, so a change in any one passes.
            // The first emission always passes.
            viewModel.state.distinctUntilChanged { old, new ->
                old.isPaymentFinished == new.isPaymentFinished
                        && old.selectedCount == new.selectedCount
                        && old.paperSizeId == new.paperSizeId
            }.collect { state ->
                viewModel.uiStateUpdate()
                viewModel.setPageFinished(true)
                // Each passing state also rebuilds the options menu, so onCreateMenu runs again
                // with the new state.
                requireActivity().invalidateOptionsMenu()
            }
        }
        // Android 13以上なら自前のPermission Launcherを使う
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val launcher = PaperSizeLauncher(this@BeldeVioFragment)
            // 通知許可をリクエスト（一度だけ）
            if (!PaperSizeLauncher.requested) {
                val context = launcher.context
                if (context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // 説明が必要なら確認ダイアログを出してからリクエスト
                    if (launcher.fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        AlertDialog.Builder(context)
                            .setTitle(R.string.notification_permission_title)
                            .setMessage(R.string.notification_permission_message)
                            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                                launcher.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                            .show()
                    } else {
                        launcher.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                    // The flag lives on PaperSizeLauncher, not on this fragment, so a recreated
                    // fragment does not ask again; it is set only when permission was missing.
                    PaperSizeLauncher.requested = true
                }
            }
        }
        // お知らせのディープリンクから開いた場合は起動画面のログを送らない
        if (activity.intent.action != Intent.ACTION_VIEW ||
            DeepLinkType.entries.firstOrNull { it.domain == activity.intent.data?.host } != DeepLinkType.NOTICE
        ) {
            // Skipped only when the intent is ACTION_VIEW and its host matches the NOTICE deep
            // link.
            tracker().trackScreen("launch_m")
        }
        tracker().trackUserAttribute("last_update_photoprint")
        viewModel.checkLastUpdate()
        // 遷移済みなら何もしない
        val intent = activity.intent
        val extras = intent.extras
        // Stops here once either branch below has navigated, so recreating the view does not open
        // the page again.
        if (extras != null && extras.getBoolean("is_navigated")) return
        val data = intent.data
        var text = ""
        if (extras != null) {
            val page = extras.getString("page") ?: ""
            // A missing or unknown page key gives no page type and opens nothing.
            val pageType = PageType.entries.firstOrNull { it.pageKey == page }
            if (pageType != null) {
                // Only NEW_ENTRY and NOTICE have addresses; any other type gives an empty address
                // and is skipped.
                val pageUrl = when (pageType) {
                    PageType.NEW_ENTRY -> viewModel.startupInfo.endpoint.baseUrl + "login/?page=mypage_user_update"
                    PageType.NOTICE -> viewModel.startupInfo.menuLink.newsUrl.orEmpty()
                    else -> ""
                }
                if (pageUrl.isNotEmpty()) {
                    // The flag goes on the activity's own intent, which the check above reads on
                    // later view creations.
                    this.activity?.intent?.putExtra("is_navigated", true)
                    openUrl(pageUrl)
                }
            }
        }
        // The deep link is checked even if a page from the extras already opened, so both can
        // navigate.
        if (data != null) {
            val host = data.host
            val deepLinkType = DeepLinkType.entries.firstOrNull { it.domain == host }
            if (deepLinkType != null) {
                when (deepLinkType) {
                    // Only the NOTICE host maps to an address, the news page; an empty address
                    // opens nothing.
                    DeepLinkType.NOTICE -> text = viewModel.startupInfo.menuLink.newsUrl.orEmpty()
                    else -> {}
                }
                if (text.isNotEmpty()) {
                    this.activity?.intent?.putExtra("is_navigated", true)
                    openUrl(text)
                }
            }
        }
    }

    override fun onContentReady() {
        // A timeout error is cleared and the page refreshed; any other error is only cleared.
        if (viewModel.errorLiveData.value is ApiTimeoutException) {
            viewModel.clearError()
            viewModel.refreshAction()
        } else {
            handleErrorConfirmed()
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem) {
        // Only the home icon is handled: it opens the drawer from the start edge and reloads menu
        // state.
        if (menuItem.itemId != android.R.id.home) return
        drawerLayout.openDrawer(GravityCompat.START)
        with(envVar) {
            viewModel.applyUiStateAction()
            viewModel.update()
        }
    }
}
