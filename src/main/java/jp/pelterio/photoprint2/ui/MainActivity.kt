/*
 * Hosts the app's navigation screens and wires this activity to a Hilt-style component, whose
 * manager is created lazily and shared by injection, view model creation and the saved-state
 * holder. Setup runs in onCreate: base lifecycle and holder setup first, then the layout, insets,
 * restored toolbar title, locked drawer and destination listener. Starting and stopping each log
 * an app-state analytics event. On stop, an upload on an open OrderFragment is suspended. Resuming
 * clears all shown notifications, and the toolbar title survives recreation through the
 * saved-state bundle.
 */
package jp.pelterio.photoprint2.ui

import app.ui.AnalyticsTracker
import app.ui.UploadCommand
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.EntryPoints
import compat.TransitionCompat
import dagger.hilt.internal.GeneratedComponentManager as ComponentProvider
import databinding.ViewPhotoBinding
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint as ActivityComponent
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.order.OrderFragment
import logging.LogUtils
import main.ContextAvailableListener
import main.DestinationListener
import dagger.hilt.android.internal.managers.ActivityComponentManager as ComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder as SavedStateHolder
import upload.SuspendUploadTask
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint as FactoryEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory as ViewModelFactory

class MainActivity : AppCompatActivity(), ComponentProvider<Any> {
    /**
     * Set only when the application is a ComponentProvider; cleared in onDestroy.
     */
    private var viewModel: SavedStateHolder? = null
    @Volatile
    private var componentManager: ComponentManager? = null
    lateinit var binding: ViewPhotoBinding
    /**
     * Must be assigned before onStart, which logs through it.
     */
    lateinit var firebaseEventUtil: AnalyticsTracker
    // hiltの依存性注入のためのフィールド
    private val componentLock = Any()
    /**
     * Guards inject so the injector runs at most once per instance.
     */
    private var injected = false
    /**
     * Must be assigned before onResume reads it, or lateinit access throws.
     */
    lateinit var notificationManager: NotificationManager

    init {
        // Registered in the constructor so it is in place before onCreate dispatches
        // context-available callbacks.
        addOnContextAvailableListener(ContextAvailableListener(this, 0))
    }

    override fun generatedComponent(): Any = this.getComponentManager().generatedComponent()

    /**
     * Keys listed in viewModelKeys are built through the component's builder; any other view model
     * falls back to the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val defaultViewModelProviderFactory = super.defaultViewModelProviderFactory
        val entryPoint = EntryPoints.get(
            this,
            FactoryEntryPoint::class.java
        ) as ActivityComponent
        return ViewModelFactory(
            entryPoint.viewModelKeys,
            defaultViewModelProviderFactory,
            entryPoint.viewModelComponentBuilder
        )
    }

    fun getComponentManager(): ComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                // Second null check inside the lock stops two threads from each creating a
                // manager.
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!
    }

    /** Run by the context-available listener: fills the injected fields once. */
    fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate is reached only through this call, so it must come before inflating the
        // layout.
        injectDependencies(savedInstanceState)

        // コンポーネントの読み込み
        binding = ViewPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads left, right and bottom by the system bars but keeps top at 0; returning insets
        // leaves them unconsumed for child views.
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = 0,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            insets
        }

        // Present only after recreation, e.g. a title "Order" saved in onSaveInstanceState comes
        // back here.
        val savedTitle = savedInstanceState?.getString(SAVED_INSTANCE_STATE_TITLE_TAG)

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        if (savedTitle != null) {
            binding.toolbar.title = savedTitle
        }

        setSupportActionBar(binding.toolbar)

        // DrawerLayoutとToolbarの設定
        val drawerToggle: DrawerLayout = findViewById(R.id.drawer_layout)
        // Locked closed, so the drawer cannot be swiped open.
        drawerToggle.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        val appBarConfiguration = DestinationListener(this)
        navController.addOnDestinationChangedListener(appBarConfiguration)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the saved-state holder; skipped when it was never set.
        viewModel?.let { vm ->
            vm.clear()
        }
    }

    override fun onResume() {
        super.onResume()

        // 表示中の通知をすべて消す
        notificationManager.cancelAll()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val title = binding.toolbar.title.toString()
        LogUtils.d(title)
        // Read back in onCreate under the same key.
        outState.putString(SAVED_INSTANCE_STATE_TITLE_TAG, title)
    }

    override fun onStart() {
        super.onStart()
        val bundle = Bundle().apply {
            putString("app_state", "foreground")
        }
        firebaseEventUtil.logEvent(
            "change_app_state",
            bundle
        )
    }

    override fun onStop() {
        super.onStop()
        val bundle = Bundle().apply {
            putString("app_state", "background")
        }
        firebaseEventUtil.logEvent(
            "change_app_state",
            bundle
        )
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The nav host's first child fragment is taken as the current screen; null when it has
        // none.
        val currentFragment =
            if (navHostFragment.childFragmentManager.fragments.size > 0)
                navHostFragment.childFragmentManager.fragments[0]
            else
                null

        if (currentFragment != null) {
            // Only an OrderFragment reacts: it gets SUSPEND, then a SuspendUploadTask is launched
            // with the current upload state, and none is launched when that state is null.
            if (currentFragment is OrderFragment) {
                currentFragment.dispatchAction(UploadCommand.SUSPEND)

                val uploadViewModel = currentFragment.uploadViewModel
                val savedUploadState = uploadViewModel.uploadState.value
                if (savedUploadState != null) {
                    uploadViewModel.launchTask(
                        SuspendUploadTask(
                            savedUploadState,
                            uploadViewModel,
                            null,
                        )
                    )
                }
            }
        }
    }

    /**
     * Calls super.onCreate itself, then fetches the saved-state holder only when the application
     * provides a component.
     */
    fun injectDependencies(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (application is ComponentProvider<*>) {
            viewModel = getComponentManager().savedStateHandleHolder
            // An invalid holder gets the activity's default creation extras.
            if (viewModel!!.isInvalid) {
                viewModel!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * Restarts with the same intent and no animation: on API 34 and up through TransitionCompat,
     * on older versions overridePendingTransition(0, 0) for both exit and entry.
     */
    fun recreateActivity() {
        finish()
        if (Build.VERSION.SDK_INT >= 34) {
            TransitionCompat.overrideExitTransition(this)
        } else {
            overridePendingTransition(0, 0)
        }
        startActivity(intent)
        if (Build.VERSION.SDK_INT >= 34) {
            TransitionCompat.overrideEnterTransition(this)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    /** The activity's own error dialog, where a screen view model's error handler (DispatchLambda kind 9) ends. */
    fun showErrorDialog() {
        // Shows a generic API error message; the null listener means OK just dismisses it.
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.msg_error_api_general)
            .setPositiveButton("OK", null)
            .show()
    }

    companion object {
        const val SAVED_INSTANCE_STATE_TITLE_TAG = "SAVED_INSTANCE_STATE_TITLE_TAG"
    }
}
