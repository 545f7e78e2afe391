/*
 * Hosts the order web page in a WebView and ties it to the fragment-scoped UploadViewModel. The
 * page reaches native code through the bridge object registered as "Android", and the public
 * methods here start uploads, log purchases, store tokens and move between screens. In the other
 * direction, ViewModel LiveData and the pictureState flow are observed only while the view exists,
 * and they drive the title, the options menu, keep-screen-on, toasts and navigation. Geolocation
 * requests pass through pendingOrigin, geolocationCallback, the permission launcher and
 * locationRequester. The binding is set only when inflation succeeds, so teardown and state saving
 * check it before touching the WebView.
 */
package jp.pelterio.photoprint2.ui.order

import app.ui.UploadCommand
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.webview.PageScripts
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import environment.AppEnvironment
import geolocation.LocationRequester
import javax.inject.Inject
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.common.exception.PhotoAppException
import jp.pelterio.photoprint2.common.exception.WebViewNotFoundException
import jp.pelterio.photoprint2.ui.MainActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.navigateSafely
import app.upload.ActionToConfirmSelectPhoto
import app.upload.FunctionObserver
import app.upload.OrderActionHandler
import app.upload.OrderFragmentAction
import app.upload.UploadResultHandler
import app.upload.ViewLifecycleLauncher
import app.upload.assortPhotos
import app.upload.beginDelayedTransportManager
import app.upload.setHasUploaded
import app.upload.startUploadWaitingForUploaded
import app.upload.syncOrderInfo
import app.upload.transCopyFacePhotos
import app.upload.uploadTagSetterImpl
import app.upload.InjectableOrderFragment
import app.upload.OrderGeolocationChromeClient
import app.upload.UploadViewModel
import upload.NavigationEvent
import upload.UploadPhase
import viewbinding.FragmentOrderBinding
import app.webview.OrderJsBridge
import app.webview.WebViewClientFactory
import app.webview.WebViewDialogFragment
import app.webview.WebViewDialogFragment.WebViewDialogListener
import logging.Logger

/**
 * WebView-based order screen.
 */
class OrderFragment : InjectableOrderFragment(), WebViewDialogListener {

    /**
     * Set to a new LocationRequester in each onViewCreated and cancelled and nulled in
     * onDestroyView, so a permission result that arrives without a view finds null and does
     * nothing.
     */
    @JvmField
    var locationRequester: LocationRequester? = null
    /**
     * Stays uninitialized when inflation throws in onCreateView; callers outside onViewCreated
     * check isInitialized first.
     */
    lateinit var binding: FragmentOrderBinding

    @Inject
    lateinit var envVar: AppEnvironment

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var startupInfo: StartupInfo

    /**
     * viewModels() scopes the ViewModel to this fragment, so it outlives view recreation;
     * getViewModel and uploadViewModel return this same instance.
     */
    @get:JvmName("uploadViewModelOf") val viewModel: UploadViewModel by viewModels()

    val uploadViewModel get() = viewModel

    // Origin that requested geolocation access.
    @JvmField
    var pendingOrigin = ""

    /**
     * Registered while the fragment is being constructed, as the result API requires. The lambda
     * reads webChromeClient only when a result arrives, which is after that field, declared later,
     * has been set.
     */
    val fileChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        webChromeClient.onFileChooserResult(result)
    }

    // Geolocation permission callback. Used when the Web calls navigator.geolocation.
    @JvmField
    var geolocationCallback: GeolocationPermissions.Callback? = null

    // Location permission asked for the page: when fine location is granted the location is
    // checked before the page is answered, otherwise the page is refused.
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
            // In the granted path the page gets no answer here; grantGeolocation answers it later
            // through the stored callback and pendingOrigin.
            locationRequester?.check(OrderFragmentAction(this, 1), OrderActionHandler(9, this))
        } else {
            // GeolocationPermissions.Callback takes origin, allow and retain, so the page is
            // refused and the refusal is not remembered.
            geolocationCallback?.invoke(pendingOrigin, false, false)
        }
    }

    private val webChromeClient = OrderGeolocationChromeClient(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // When inflate throws, this returns null and the fragment has no view; onViewCreated is
        // then never called, and binding stays uninitialized.
        return try {
            binding = FragmentOrderBinding.inflate(inflater, container, false)
            binding.root
        } catch (ex: Exception) {
            Logger.e()
            // This Fragment is the gateway to WebView and should be tolerant of exceptions.
            if (ex.stackTraceToString().contains("MissingWebViewPackageException")) {
                this.showErrorDialog(
                    WebViewNotFoundException("inflate error.", ex),
                )
            } else {
                this.showErrorDialog(PhotoAppException(null, ex))
            }
            // Report the exception.
            getViewModel().reportError(ex)
            null
        }
    }

    override fun onDestroyView() {
        // Cancelled before the WebView is destroyed, so a location check that finishes late has no
        // WebView to report into.
        locationRequester?.cancel()
        locationRequester = null
        if (this::binding.isInitialized) {
            // Uses the same interface name that onViewCreated registered, then destroys the
            // WebView before super tears down the view.
            binding.orderWebView.removeJavascriptInterface("Android")
            binding.orderWebView.destroy()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Each pause clears only setTokenResult; copy keeps every other orderInfo and pictureState
        // field as it was.
        viewModel.pictureState.update { it.copy(orderInfo = it.orderInfo.copy(setTokenResult = false)) }
    }

    override fun onResume() {
        super.onResume()
        // The status is read before restartUploadIfSuspendedBackground runs. RESUME is logged only
        // when the upload was suspended in the background.
        if (getViewModel().uploadStateData.value?.status == UploadPhase.SUSPEND_BACKGROUND) {
            analytics().logUploadState(UploadCommand.RESUME)
        }
        getViewModel().restartUploadIfSuspendedBackground()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::binding.isInitialized) {
            // The WebView's back/forward history goes into the fragment bundle, and onViewCreated
            // restores it instead of loading the URL again.
            binding.orderWebView.saveState(outState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = (requireActivity() as MainActivity)
        val context = requireContext()

        locationRequester = LocationRequester(context)
        // Register the handler that responds to the back key.
        activity.onBackPressedDispatcher.addCallback(this) {
            OrderActionHandler(0, this@OrderFragment).invoke(null)
        }
        getViewModel().errorEvent.observe(viewLifecycleOwner) {
            it?.let { showErrorDialog(it) }
        }
        // Get the URL to be set.
        val url = getViewModel().getPaperUrl()
        Logger.d()
        // Initialize WebView.
        binding.orderWebView.apply {
            // true also clears disk cache files, so each new view starts without cached pages.
            clearCache(true)
            // For the WebViewClient, inject ViewModel to display dialogs.
            webViewClient = WebViewClientFactory(startupInfo.timeout * 1000L)
                .createWebViewClient(url, getViewModel())
            webChromeClient = this@OrderFragment.webChromeClient
            // The name "Android" is the global the page script calls, and it must match the name
            // removed in onDestroyView.
            addJavascriptInterface(OrderJsBridge(this@OrderFragment, moshi), "Android")
            setBackgroundColor(this.context.getColor(R.color.webview_background))
            // for popup from WebView
            settings.setSupportMultipleWindows(true)
            // A saved bundle restores the previous history and page; only a fresh view loads the
            // paper URL.
            if (savedInstanceState != null) {
                restoreState(savedInstanceState)
                Logger.d()
            } else {
                loadUrl(url)
            }
        }
        // Show the page title.
        getViewModel().messageText.observe(viewLifecycleOwner) {
            requireActivity().title = it
        }
        getViewModel().progressVisible.observe(viewLifecycleOwner) {
            // The page cannot be touched while the progress indicator is visible.
            binding.orderWebView.isEnabled = !it
        }
        getViewModel().flagState.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }
        getViewModel().uploadStateData.observe(viewLifecycleOwner) {
            // Keep-screen-on is on only while the phase is RUNNING; a null state or any other
            // phase clears the flag.
            setKeepScreenOn(it?.status == UploadPhase.RUNNING)
        }
        // Each upload phase goes to the page (progress, completion, error) and START enqueues the worker.
        getViewModel().uploadStateData.observe(viewLifecycleOwner, Observer { OrderActionHandler(6, this).invoke(it) })
        // UploadResultHandler handles the WorkManager work info, while the observer above handles
        // the ViewModel's own upload phase.
        getViewModel().uploadWorkInfo.observe(viewLifecycleOwner, FunctionObserver(UploadResultHandler(getViewModel())))
        getViewModel().uploadStatus.observe(viewLifecycleOwner) {
            activity.onUploadStatusChanged(it)
        }
        getViewModel().toolbarVisible.observe(viewLifecycleOwner) {
            setToolbarVisible(it)
        }
        getViewModel().loginState.observe(viewLifecycleOwner) {
            OrderActionHandler(7, this).invoke(it)
        }
        getViewModel().toastMessage.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any pictureState emission rebuilds the options menu, so menu items follow changes
            // such as paperId.
            getViewModel().pictureState.collect {
                requireActivity().invalidateOptionsMenu()
            }
        }
        // The order state is pushed to the page while the view is started.
        viewLifecycleOwner.lifecycleScope.launch { ViewLifecycleLauncher(this@OrderFragment).invoke() }
    }

    override fun onWebViewDialogDismissed(dialog: WebViewDialogFragment) {
        getViewModel().loginState.postValue(false)
    }

    override fun onContentReady() {
        onNavigateUp()
    }

    fun getViewModel() = viewModel

    /**
     * Grants geolocation access to the pending origin.
     */
    fun grantGeolocation() {
        // The field is copied to a local, so the null check and the call use the same callback.
        val callback = geolocationCallback
        // An empty pendingOrigin means no origin is waiting, so a grant with no pending request is
        // only logged as a warning.
        if (callback != null && pendingOrigin.isNotEmpty()) {
            callback.invoke(pendingOrigin, true, false)
            return
        }
        Logger.w()
    }

    /**
     * Invoke the login process.
     */
    fun login(email: String?, password: String?, userId: String) {
        // An empty userId leaves the tracker's user ID as it is.
        if (userId.isNotEmpty()) {
            eventTracker().setUserId(userId)
        }
        analytics().logUploadState(UploadCommand.START)
        // START is logged on every call, but sync and upload run only when both credentials are
        // non-null. Empty strings still go ahead; only the debug log depends on them being
        // non-empty.
        if ((email != null) and (password != null)) {
            getViewModel().run {
                if (email!!.isNotEmpty() and password!!.isNotEmpty()) {
                    Logger.d()
                }
                // syncOrderInfo runs in its own coroutine, and startUpload is called directly
                // after launching it, outside the launched block.
                launchSafely { syncOrderInfo() }
                // launch upload
                startUpload()
            }
        }
    }

    /**
     * Logs the purchase event to Firebase Analytics.
     */
    fun logPurchase(orderNumber: String, value: Int, price: Int, quantity: Int, sku: String) {
        val context = context
        if (context != null) {
            // Copies an empty bundle and then adds quantity. The purchase event carries one item,
            // for example sku "A4" at price 500 with quantity 2, and value is passed separately as
            // the order total.
            val itemBundle = Bundle(
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, sku)
                    putString(FirebaseAnalytics.Param.ITEM_NAME, context.getString(R.string.sum))
                    putDouble(FirebaseAnalytics.Param.PRICE, price.toDouble())
                },
            ).apply {
                putLong(FirebaseAnalytics.Param.QUANTITY, quantity.toLong())
            }
            FirebaseAnalytics.getInstance(context)
                .logEvent(
                    "purchase",
                    Bundle().apply {
                        putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderNumber)
                        putString(FirebaseAnalytics.Param.CURRENCY, context.getString(R.string.jpy))
                        putDouble(FirebaseAnalytics.Param.VALUE, value.toDouble())
                        putParcelableArray(
                            FirebaseAnalytics.Param.ITEMS,
                            arrayOf<Parcelable>(itemBundle),
                        )
                    },
                )
            // Fails early if the environment has not been injected.
            envVar
        }
        // Everything from here on runs even when the fragment is detached and the Firebase event
        // was skipped.
        eventTracker().trackScreen("purchase")
        // A numeric order number such as "12345" becomes 12345 and waits for the upload. A value
        // like "A-12" gives null and starts the delayed transport manager instead.
        val orderId = orderNumber.toLongOrNull()
        if (orderId != null) {
            getViewModel().run { launchSafely { startUploadWaitingForUploaded(orderId) } }
        } else {
            getViewModel().run { launchSafely { beginDelayedTransportManager() } }
        }
        getViewModel().run { launchSafely { transCopyFacePhotos() } }
        // COMPLETE goes to onUploadStatusChanged, which leaves it to its else branch.
        getViewModel().uploadStatus.postValue(NavigationEvent.COMPLETE)
    }

    fun startOrder(folderHash: Int, sentCounter: Int, flag: Boolean) {
        eventTracker().trackEvent("start_order")
        getViewModel().apply {
            // notificationShown is set here and cleared again in onPageLoaded when the paper URL
            // loads.
            notificationShown = true
            // paperId is set before the launches, so assortPhotos and confirmPaperStatus both see
            // it. The two run as separate coroutines with no order between them.
            pictureState.update { it.copy(paperId = folderHash) }
            launchSafely { assortPhotos(folderHash, sentCounter, flag) }
            launchSafely { confirmPaperStatus() }
        }
        // Fails early if the environment has not been injected.
        envVar
    }

    override fun onMenuItemSelected(menuItem: MenuItem) {
        when (menuItem.itemId) {
            android.R.id.home -> {
                // On a paper page, home cancels the upload and leaves for photo confirmation.
                // Elsewhere it steps back in the WebView, or does nothing when there is no
                // history.
                if (getViewModel().currentUrl.contains("photo/paper/")) {
                    cancelAndOpenDialog()
                } else if ((binding.orderWebView).canGoBack()) navigateBack()
            }
        }
    }

    fun navigateBack() {
        val hasLogin: Boolean
        val viewModel = getViewModel()
        // app should go back to user info window with uid & passwd out of user/update window
        if (viewModel.currentUrl.contains("cart/option/")
            || viewModel.currentUrl.contains("cart/pickup/")
            || viewModel.currentUrl.contains("vpoint/agreement/")
            || viewModel.currentUrl.contains("user/update/")
        ) {
            with((binding.orderWebView).copyBackForwardList()) {
                // hasLogin is true when some history entry contains "login" and the previous entry
                // is not the cart confirm page. With history [paper, login, user/update/] at index
                // 2 it is true. With [paper, login, cart/confirm/, cart/option/] at index 3 it is
                // false, and the page simply goes back.
                hasLogin = ((0 until size).count { getItemAtIndex(it).url.contains("login") } > 0) and
                    (
                        (currentIndex <= 0) ||
                            !getItemAtIndex(currentIndex - 1).url.contains("cart/confirm/")
                        )
            }
            if (hasLogin) {
                val folderLink = viewModel.getPaperUrl()
                binding.orderWebView.apply {
                    // Instead of stepping back into the login pages, the paper URL is loaded and
                    // the WebView history is cleared.
                    loadUrl(folderLink)
                    clearHistory()
                }
            } else binding.orderWebView.goBack()
        } else binding.orderWebView.goBack()
    }

    /**
     * Process when the page finished loading.
     */
    fun onPageLoaded(title: String, url: String) {
        val viewModel = getViewModel()
        viewModel.apply {
            // Compared before currentUrl is overwritten just below, so this tells whether the same
            // URL loaded again.
            val isSameUrl = (url == currentUrl)
            messageText.postValue(title)
            currentUrl = url
            if (url == getPaperUrl()) {
                notificationShown = false
            }
            // Notify the web view user creation screen.
            flagState.postValue(url == viewModel.startupInfo.endpoint.host + "signup/" && !isSameUrl)
            updateUploadButtonState()
        }
        if (url.isNotEmpty()) {
            analytics().logScreenView(OrderFragment::class.java.simpleName, title, url)
            if (getViewModel().currentUrl.contains("signup/complete/") &&
                getViewModel().pictureState.value.isFirstSignUpComplete
            ) {
                // Runs only when the signup-complete page loads and pictureState marks this as the
                // first signup completion.
                getViewModel().run { launchSafely { setHasUploaded() } }
            }
            if (getViewModel().currentUrl.contains("cart/option/")) {
                eventTracker().trackScreen("select_delivery_m")
                // Returns after tracking the delivery screen, so a URL matching both checks is
                // tracked only once.
                return
            }
            if (getViewModel().currentUrl.contains("cart/payment/")) {
                eventTracker().trackScreen("select_payment_m")
            }
        }
    }

    fun cancelAndOpenDialog() {
        // CANCEL is logged only if an upload is active; the upload is suspended either way before
        // navigating.
        dispatchAction(UploadCommand.CANCEL)
        getViewModel().suspendUpload(false)
        // popUpTo with inclusive true removes any confirmSelectPhotoFragment already on the stack,
        // so the screen is not stacked twice.
        findNavController().navigateSafely(
            ActionToConfirmSelectPhoto(),
            NavOptions.Builder().setPopUpTo(R.id.confirmSelectPhotoFragment, true).build(),
        )
    }

    /**
     * Logs the upload command while an upload is in progress.
     * @param action command to handle upload status
     */
    fun dispatchAction(action: UploadCommand) {
        // A null state, or any phase other than these three, logs nothing.
        when (getViewModel().uploadStateData.value?.status) {
            UploadPhase.START, UploadPhase.RUNNING, UploadPhase.CREATE_PROJECT -> {
                analytics().logUploadState(action)
            }
            else -> {
                return
            }
        }
    }

    /**
     * Prevent sleep mode from being launched during a transaction.
     */
    fun setKeepScreenOn(enable: Boolean) {
        (activity as? MainActivity)?.let { context ->
            Logger.d()
            // When the fragment is not attached to a MainActivity, the window flag is left
            // unchanged.
            if (enable) {
                context.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                context.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    override fun setSignUpEmail(email: String) {
        PageScripts.inputEmail(binding.orderWebView, email)
    }

    /**
     * analytics and activityListener return the same firebaseEventUtil object under two names.
     */
    fun analytics() = firebaseEventUtil

    fun activityListener() = firebaseEventUtil

    fun eventTracker() = salesForceEventUtil

    /**
     * Same as dispatchAction, so the command is logged only while an upload is active.
     */
    fun sendUploadCommand(action: UploadCommand) = dispatchAction(action)

    /**
     * The funnel events that follow need the injected environment; reading it fails early when it
     * is missing.
     */
    fun onUserSelection() {
        envVar
    }

    /**
     * Opens the page's link in the device's browser.
     */
    fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Saves the refresh token the page hands over after a login.
     */
    fun setRefreshToken(refreshToken: String) {
        getViewModel().run { launchSafely { uploadTagSetterImpl(refreshToken) } }
    }

    /**
     * Leaves the order screen.
     */
    fun closeOrder() {
        // Pops this screen using the navigation graph; the upload state stays in the ViewModel.
        findNavController().navigateUp()
    }
}

/**
 * MainActivity's reaction to the order page's navigation events: GO_TOP goes back to the home screen
 * (paper size), GO_SPLASH restarts the app from the splash screen. COMPLETE is handled by the back key.
 */
private fun MainActivity.onUploadStatusChanged(event: NavigationEvent?) {
    // A null event and COMPLETE fall through to Unit.
    when (event) {
        // popUpTo with inclusive true removes the existing paper-size screen, so the navigation
        // leaves one fresh copy of it on the back stack.
        NavigationEvent.GO_TOP -> findNavController(R.id.nav_host_fragment).navigate(
            R.id.action_orderFragment_to_selectPaperSizeFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.selectPaperSizeFragment, true).build(),
        )
        NavigationEvent.GO_SPLASH -> recreateActivity()
        else -> Unit
    }
}
