/*
 * Shows a full-screen dialog hosting a WebView for the URL stored in its arguments under
 * START_URL. onAttach fills the dependencies from the application's singleton component and
 * requires the parent fragment to be a WebViewDialogListener. onCreateDialog inflates the binding;
 * on failure it shows an error dialog and returns a bare dialog, leaving binding uninitialized.
 * onStart wires the client, bridge, LiveData observers and toolbar buttons once, guarded by
 * started. onDestroyView undoes that wiring. Every dismiss, including from the toolbar, notifies
 * the parent.
 */
package app.webview

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.base.DialogClickListener
import app.di.SingletonComponentImpl
import app.webview.JavascriptBridge2 as WebViewDialogJavascriptBridge
import app.databinding.DialogWebViewBinding
import app.state.ErrorState
import app.ui.AnalyticsTracker
import app.ui.ErrorMessageMapper
import app.upload.FunctionObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.common.exception.PhotoAppException
import jp.pelterio.photoprint2.common.exception.WebViewNotFoundException
import javax.inject.Inject

@AndroidEntryPoint
class WebViewDialogFragment : DialogFragment() {

    /**
     * Assigned in onAttach from the parent fragment, and called on every dismiss.
     */
    lateinit var listener: WebViewDialogListener

    /**
     * Scoped to this fragment, but created through the parent's factory, as overridden below.
     */
    private val viewModel: HelpViewModel by viewModels()

    lateinit var binding: DialogWebViewBinding

    /**
     * Prevents repeated onStart calls from re-adding observers and reloading the page. It is reset
     * in onDestroyView.
     */
    private var started = false

    @Inject lateinit var moshi: Moshi
    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var startupInfo: StartupInfo
    @Inject lateinit var errorMessageUtil: ErrorMessageMapper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The injected fields come from the application's singleton component.
        val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
        moshi = component.moshi.get()
        analyticsTracker = component.analyticsTracker.get() as AnalyticsTracker
        startupInfo = component.startupInfo.get()
        errorMessageUtil = component.errorMessageMapper.get()
        try {
            // The dialog must be shown as a child of a fragment implementing
            // WebViewDialogListener. A wrong type is rethrown with a clearer message.
            listener = parentFragment as WebViewDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$parentFragment must implement WebViewDialogListener")
        }
    }

    /** The view model comes from the host screen's (Hilt's) factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireParentFragment().defaultViewModelProviderFactory

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        try {
            binding = DialogWebViewBinding.inflate(layoutInflater)
            dialog.window?.setContentView(binding.root)
        } catch (ex: Exception) {
            logging.Logger.e()
            // A missing WebView provider is detected by searching the stack trace text for that
            // exception's class name. The error is reported, and the bare dialog is returned with
            // binding left uninitialized.
            if (ex.stackTraceToString().contains(MISSING_WEBVIEW_PACKAGE)) {
                showError(ErrorState(WebViewNotFoundException("inflate error.", ex)))
            } else {
                showError(ErrorState(PhotoAppException(cause = ex)))
            }
            BaseViewModel.reportError(ex)
            return dialog
        }
        // The transparent background and match-parent layout make the dialog fill the screen with
        // only the inflated view visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
        )
        return dialog
    }

    override fun onDestroyView() {
        // Removes the observers added in onStart, which use this fragment as owner.
        viewModel.loadingState.removeObservers(this)
        viewModel.currentUrl.removeObservers(this)

        if (::binding.isInitialized) {
            // Removing the interface under the same name "Android" used in onStart detaches the
            // bridge before the WebView is destroyed.
            binding.webView.removeJavascriptInterface("Android")
            binding.webView.destroy()
        }
        started = false
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Skips wiring when it has already been done or when inflation failed in onCreateDialog.
        if (started || !::binding.isInitialized) return
        started = true
        val currentUrl = arguments?.getString(START_URL)

        viewModel.loadingState.observe(
            this,
            FunctionObserver<kotlin.Boolean>(
            ) { status ->
                if (status == true) {
                    // PaperWebViewClient sets loadingState to true when the WebView has back
                    // history.
                    analyticsTracker.trackLoopAnimation()
                }
            },
        )

        viewModel.currentUrl.observe(
            this,
            FunctionObserver<String>(
            ) {
                // The news string is shown if the posted value equals the start URL. Otherwise the
                // posted title is shown as-is, including "".
                if (it == currentUrl) {
                    binding.plTitle.text = getString(R.string.news)
                } else {
                    binding.plTitle.text = it
                }
            },
        )

        // Without a START_URL argument nothing is loaded, but the toolbar buttons are still wired.
        if (currentUrl != null) {
            // startupInfo.timeout is converted from seconds to milliseconds; for example, 30
            // becomes 30000.
            val timeout = startupInfo.timeout * 1000L
            // With HelpViewModel, a start URL ending in "photo/size/" makes the factory throw.
            // Every other URL yields a PaperWebViewClient.
            val webViewClient = WebViewClientFactory(timeout).createWebViewClient(
                currentUrl,
                viewModel,
            )
            binding.webView.apply {
                setWebViewClient(webViewClient)
                addJavascriptInterface(
                    WebViewDialogJavascriptBridge(this@WebViewDialogFragment, moshi),
                    "Android",
                )
                setBackgroundColor(context.getColor(R.color.background_color))
                settings.setSupportMultipleWindows(true)
                this.loadUrl(currentUrl)
            }
        }

        // Action codes 0, 1 and 2 map to back, reload and close in ToolbarClickListener.
        binding.backButton.setOnClickListener(
            ToolbarClickListener(this, 0),
        )

        binding.reloadButton.setOnClickListener(
            ToolbarClickListener(this, 1),
        )

        binding.closeButton.setOnClickListener(
            ToolbarClickListener(this, 2),
        )
    }

    fun showError(error: ErrorState) {
        // Nothing is shown when the fragment has no context, for example when it is detached.
        val ctx = context ?: return

        val apiErrorMessage = errorMessageUtil.toApiUserMessage(error.error)
        val dialogMessage = errorMessageUtil.toUserMessage(error.error)

        MaterialAlertDialogBuilder(ctx).apply {
            // ダイアログのパラメータ（キャンセル不可、タイトル、メッセージ）を設定
            setCancelable(false)
            setMessage(dialogMessage)
            setTitle(apiErrorMessage)
            setPositiveButton(
                "OK",
                DialogClickListener(5, this@WebViewDialogFragment),
            )
        }.show()
    }

    /**
     * WebViewダイアログを閉じる
     */
    override fun dismiss() {
        // The parent is notified after the dialog is dismissed, whether the dismiss comes from the
        // toolbar or from elsewhere.
        super.dismiss()
        listener.onWebViewDialogDismissed(this)
    }

    interface WebViewDialogListener {
        fun onWebViewDialogDismissed(dialog: WebViewDialogFragment)
    }

    companion object {
        /**
         * The arguments key from which onStart reads the URL to load.
         */
        private const val START_URL = "START_URL"
        private const val MISSING_WEBVIEW_PACKAGE = "MissingWebViewPackageException"
    }
}
