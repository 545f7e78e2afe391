/*
 * Base fragment that gives SelectPhotoFragment a Hilt-wrapped context and injects its fields once,
 * the app environment included. Both onAttach overloads call super, then ensureContextWrapper,
 * then injectIfNeeded, and getContext and the layout inflater return contexts wrapped by
 * FragmentComponentManager. The wrapper and both flags stay on the instance across attaches, and
 * subclasses may override onNavigationBack, which does nothing here.
 */
package selectphoto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import app.di.SingletonComponentImpl;
import app.di.ViewComponentImpl;
import app.environment.AppEnvironment;
import app.ui.AnalyticsEventUtil;
import app.ui.AnalyticsTracker;
import app.ui.EnvEventLogger;
import app.ui.ErrorMessageMapper;
import app.ui.SalesForceEventUtil;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment;

// Hilt base fragment
public abstract class SelectPhotoFragmentBase extends BaseFragment {

    /**
     * Built on the first ensureContextWrapper call and then reused; getContext returns it in place
     * of the host context.
     */
    public ContextWrapper componentManager4;
    /**
     * Read by getContext: when true, the cached wrapper is returned even once the host context is
     * null.
     */
    public boolean hasContext;
    public boolean injected7 = false;

    /** The system back press; the fragment decides where it goes. */
    public void onNavigationBack() {
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected7) {
            // Set first, so a repeated attach returns before any provider is read again.
            injected7 = true;
            SelectPhotoFragmentComponent injector = (SelectPhotoFragmentComponent) generatedComponent();
            // Requires the runtime class to be SelectPhotoFragment; otherwise this cast throws
            // ClassCastException.
            SelectPhotoFragment fragment = (SelectPhotoFragment) this;
            SingletonComponentImpl singletonComponent = ((ViewComponentImpl) injector).singletonComponent;
            fragment.firebaseEventUtil = (AnalyticsTracker) singletonComponent.firebaseEventUtilProvider.get();
            fragment.salesForceEventUtil = (SalesForceEventUtil) singletonComponent.salesForceEventUtilProvider.get();
            AnalyticsEventUtil analyticsEventUtil = (AnalyticsEventUtil) singletonComponent.analyticsEventUtilProvider.get();
            fragment.errorMessageUtil = (ErrorMessageMapper) singletonComponent.errorMessageUtilProvider.get();
            fragment.appsFlyerEventUtil = (EnvEventLogger) singletonComponent.appsFlyerEventUtilProvider.get();
            // Besides the fields shared with the tab base, envVar is filled from the app
            // environment provider.
            fragment.envVar = (AppEnvironment) singletonComponent.appEnvironmentProvider.get();
        }
    }

    /**
     * Builds the v7.j wrapper only once. hasContext stores FragmentGetContextFix.isFragmentGetContextFixDisabled of the parent context at that
     * same moment.
     */
    public final void ensureContextWrapper() {
        if (componentManager4 == null) {
            // super.getContext() avoids recursion, since the overriding getContext calls this
            // method.
            var parentContext = super.getContext();
            var wrapper = (ContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
            componentManager4 = wrapper;
            var context = super.getContext();
            var isInherited = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
            hasContext = isInherited;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        var original = super.onGetLayoutInflater(bundle);
        // A fresh wrapper per inflater call; unlike the fragment context it is not stored.
        var context = FragmentComponentManager.createContextWrapper(original, this);
        return original.cloneInContext(context);
    }

    @Override
    public final Context getContext() {
        // A null host context with hasContext false yields null; in every other case the stored
        // wrapper is built if needed and returned.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContextWrapper();
        return componentManager4;
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so the host context exists when the wrapper is made.
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        var wrapper = componentManager4;
        // Fails with this message when a wrapper exists and FragmentComponentManager.findActivity(wrapper) is a different
        // activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // After the check passes on a repeat attach, this and injectIfNeeded do nothing, since
        // both pieces of state are already set.
        ensureContextWrapper();
        injectIfNeeded();
    }
}
