/*
 * Base for the app's screens: it performs Hilt field injection by hand and adds shared UI helpers
 * for a MainActivity host. On attach it builds the component context wrapper and injects five
 * helpers from the singleton component, once. Later inflation and ViewModel creation go through
 * Hilt's wrapper and factory. On view creation it shows the toolbar with a back arrow and
 * registers a menu provider that forwards to the onCreateMenu and onMenuItemSelected hooks. The
 * toast, toolbar and error dialog helpers assume a MainActivity host, and the error dialog needs
 * injection to have run first.
 */
package app.base

import app.core.DialogHelper
import dagger.hilt.internal.GeneratedComponentManager as HiltFragmentInjector
import android.content.ContextWrapper as ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import app.ui.AnalyticsEventUtil
import app.ui.AnalyticsTracker
import app.ui.EnvEventLogger
import app.ui.ErrorMessageMapper
import app.ui.SalesForceEventUtil
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.Preconditions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.MainActivity
import java.io.Serializable

abstract class BaseFragment : Fragment(), HiltFragmentInjector<Any> {
    lateinit var salesForceEventUtil: SalesForceEventUtil

    lateinit var errorMessageUtil: ErrorMessageMapper

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as result
     * registration requires. Only a result carrying an account name reaches setSignUpEmail; a
     * cancelled chooser returns no data and is ignored.
     */
    private val signInLauncher  = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)?.let { setSignUpEmail(it) }
    }

    open fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

    lateinit var firebaseEventUtil: AnalyticsTracker

    lateinit var appsFlyerEventUtil: EnvEventLogger

    lateinit var analyticsEventUtil: AnalyticsEventUtil
    /**
     * Set from the Hilt flag when the wrapper is first made. When true, getContext keeps returning
     * the wrapper even after the host context is gone.
     */
    private var injected = false

    /**
     * Guards injectIfNeeded so the helpers are fetched once, even though both onAttach overloads
     * call it on each attach.
     */
    private var injectedFlag = false

    private var componentContext: ComponentContextWrapper? = null

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has fully published.
     */
    @Volatile
    private var componentManager: ComponentManager? = null

    private val componentManagerLock = Any()

    /**
     * Double-checked locking: the manager is created at most once, and the lock is taken only
     * while it is still null.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null only when there is no host context and the flag is off. Otherwise it returns
     * the component wrapper, creating it on first use, so lookups through context reach Hilt.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !injected) {
            return null
        } else {
            initComponentContext()
            return componentContext
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        injectIfNeeded()
    }

    /**
     * Fragment.onAttach(Context) calls this overload when the host is an activity, so both run on
     * one attach. The idempotent initComponentContext and the injection flag make the second run a
     * no-op.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        // An existing wrapper must belong to this same activity. Reattaching a retained fragment
        // to a new activity fails the check with IllegalStateException.
        Preconditions.checkState(wrapper == null || ComponentManager.findActivity(wrapper) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initComponentContext()
        injectIfNeeded()
    }

    /**
     * Final so subclasses cannot bypass Hilt; it wraps the default factory from super.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    /**
     * The wrapper is built only once, so the context of the first attach holds for the fragment's
     * life.
     */
    fun initComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this)
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Clones the inflater with a Hilt wrapper so views this fragment inflates see its component
     * context.
     */
    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val localInflater = super.onGetLayoutInflater(bundle)
        return localInflater.cloneInContext(ComponentManager.createContextWrapper(localInflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every screen starts with a visible toolbar and the back arrow; a subclass can change
        // both after calling super.
        setToolbarVisible(true)
        setToolbarNavigationIcon(R.drawable.ic_back_arrow)

        // Bound to the view lifecycle at RESUMED: the menu shows only while resumed, and the
        // provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(
            BaseMenuProvider(this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    open fun onMenuItemSelected(menuItem: MenuItem) {}

    open fun onContentReady() {}

    /**
     * Casts the host to MainActivity, so any other host throws ClassCastException; the same holds
     * for the other toolbar and toast helpers.
     */
    fun setToolbarTitle(title: String) {
        val binding = (requireActivity() as MainActivity).binding
        (binding.toolbar as Toolbar).title = title
    }

    fun setToolbarNavigationIcon(icon: Int?) {
        val context = requireActivity() as MainActivity
        val binding = context.binding
        // icon must be non-null; a null throws NullPointerException at the !!.
        val drawable = AppCompatResources.getDrawable(context.applicationContext, icon!!)
        (binding.toolbar as Toolbar).navigationIcon = drawable
    }

    fun setToolbarVisible(visible: Boolean) {
        val activity = requireActivity() as MainActivity
        val binding = activity.binding
        if (visible) {
            (binding.appBar as AppBarLayout).visibility = View.VISIBLE
        } else {
            (binding.appBar as AppBarLayout).visibility = View.GONE
        }
    }

    /**
     * Default up handling recreates MainActivity; with any other host the safe cast makes this do
     * nothing.
     */
    open fun onNavigateUp() {
        (activity as? MainActivity)?.recreateActivity()
    }

    override fun onPause() {
        super.onPause()
        // Goes through the overridden getContext and skips when it returns null, where
        // requireActivity would throw.
        if (context != null) {
            // Removes a toast still on screen so it does not stay across the pause.
            val toastLayout = (requireActivity() as MainActivity)
                .findViewById<View>(R.id.layoutToast) as? ConstraintLayout
            val view = toastLayout?.findViewById<ConstraintLayout>(R.id.toast_layout)
            if (view != null) {
                toastLayout?.removeView(view)
            }
        }
    }

    /**
     * Shows one custom toast at a time inside the layoutToast container.
     */
    fun showMessage(message: String) {
        if (context != null) {
            val activity = requireActivity() as MainActivity
            val outerLayout = activity.findViewById<ConstraintLayout>(R.id.layoutToast)

            // Drops a toast left by an earlier call, so a new message replaces it.
            val innerLayout = outerLayout.findViewById<ConstraintLayout>(R.id.toast_layout)
            if (innerLayout != null) {
                outerLayout.removeView(innerLayout)
            }

            val root = activity.findViewById<ViewGroup>(R.id.toast_layout)

            // root only lends layout parameters because attachToRoot is false; the toast is added
            // to outerLayout next.
            val localLayout = activity.layoutInflater
                .inflate(R.layout.toast, root, false) as ConstraintLayout

            outerLayout.addView(localLayout)

            val density = activity.resources.displayMetrics.density

            // Params are read after addView, which supplies them if inflation left none. At
            // density 2.0 the width is 328 × 2 = 656 px and the top margin 124 × 2 = 248 px.
            val params = localLayout.layoutParams
            params.width = (328 * density).toInt()

            val params2 = localLayout.layoutParams as ViewGroup.MarginLayoutParams
            params2.topMargin = (124 * density).toInt()

            (localLayout.getViewById(R.id.toast_text) as TextView).text = message

            val alphaIn = AlphaAnimation(0f, 1f)
            alphaIn.duration = 500
            localLayout.startAnimation(alphaIn)

            val constraintSet = ConstraintSet()
            // Width and margin are set before clone, so the cloned set carries them and applyTo
            // writes them back.
            constraintSet.clone(outerLayout)

            // In ConstraintSet, sides 1, 2 and 3 are LEFT, RIGHT and TOP, and 0 is PARENT_ID. The
            // toast is centred horizontally and hangs from the top by its margin.
            constraintSet.connect(localLayout.id, 1, 0, 1)
            constraintSet.connect(localLayout.id, 2, 0, 2)
            constraintSet.connect(localLayout.id, 3, 0, 3)

            constraintSet.applyTo(outerLayout)

            // The fade-in lasts 500 ms. The fade-out starts at 3000 ms and also lasts 500 ms, so
            // the removal posted for 3500 ms lands as it ends.
            Handler(Looper.getMainLooper()).postDelayed({
                localLayout.startAnimation(AlphaAnimation(1f, 0f).apply { duration = 500 })
            }, 3000)

            Handler(Looper.getMainLooper()).postDelayed({
                outerLayout.removeView(localLayout)
            }, 3500)
        }
    }

    /**
     * Opens the Google Play services account picker, limited to the "com.google" account type, and
     * asks it to always prompt. The chosen name comes back through signInLauncher to
     * setSignUpEmail.
     */
    fun launchAccountChooser() {
        val list: List<String>? = listOf("com.google")
        val accountTypes = if (list == null) null else ArrayList(list)
        val intent = Intent()
        intent.action = "com.google.android.gms.common.account.CHOOSE_ACCOUNT"
        intent.setPackage("com.google.android.gms")
        intent.putExtra("allowableAccounts", null as Serializable?)
        if (accountTypes != null) {
            intent.putExtra("allowableAccountTypes", accountTypes.toTypedArray())
        }
        intent.putExtra("addAccountOptions", null as Bundle?)
        intent.putExtra("selectedAccount", null as Parcelable?)
        intent.putExtra("selectedAccountIsNotClickable", false)
        intent.putExtra("alwaysPromptForAccount", true)
        intent.putExtra("descriptionTextOverride", null as String?)
        intent.putExtra("setGmsCoreAccount", false)
        intent.putExtra("realClientPackage", null as String?)
        intent.putExtra("overrideTheme", 0)
        intent.putExtra("overrideCustomTheme", 0)
        intent.putExtra("hostedDomainFilter", null as String?)
        val bundle = Bundle()
        if (!bundle.isEmpty) {
            intent.putExtra("first_party_options_bundle", bundle)
        }
        signInLauncher.launch(intent)
    }

    /**
     * Needs injection to have run, since errorMessageUtil is lateinit. The title comes from
     * toApiUserMessage and the body from toUserMessage. The dialog cannot be cancelled, so OK is
     * the only way out, and it always calls onContentReady.
     */
    fun showErrorDialog(t: Throwable) {
        val userMessage = errorMessageUtil.toApiUserMessage(t)
        val message = errorMessageUtil.toUserMessage(t)
        MaterialAlertDialogBuilder(requireContext()).apply {
            setCancelable(false)
            setMessage(message)
            setTitle(userMessage)
            setPositiveButton("OK") { _, _ -> onContentReady() }
            show()
        }
    }

    fun showLoadingDialog() {
        // Show and hide use the same tag in childFragmentManager, so hideLoadingDialog finds the
        // dialog shown here.
        DialogHelper.showDialog(
            childFragmentManager,
            "LOADING_DIALOG_TAG",
            null,
            {}
        )
    }

    fun hideLoadingDialog() {
        DialogHelper.dismissDialog(childFragmentManager, "LOADING_DIALOG_TAG")
    }

    /**
     * The base version throws IllegalStateException. Any fragment that calls launchAccountChooser
     * must override it to receive the account name.
     */
    open fun setSignUpEmail(email: String) {
        throw IllegalStateException("Googleアカウント名を利用する場合はsetSignUpEmailをオーバーライドしてください")
    }

    /**
     * An override that skips the base call leaves the lateinit helpers unset. The component is
     * cast to UiState to reach the providers under singletonComponent.
     */
    open fun injectIfNeeded() {
        if (!injectedFlag) {
            injectedFlag = true
            val component = (generatedComponent() as UiState)
                .singletonComponent

            firebaseEventUtil = (component.firebaseEventUtilProvider.get() as AnalyticsTracker)
            salesForceEventUtil = (component.salesForceEventUtilProvider.get() as SalesForceEventUtil)
            analyticsEventUtil = (component.analyticsEventUtilProvider.get() as AnalyticsEventUtil)
            errorMessageUtil = (component.errorMessageUtilProvider.get() as ErrorMessageMapper)
            appsFlyerEventUtil = (component.appsFlyerEventUtilProvider.get() as EnvEventLogger)
        }
    }
}
