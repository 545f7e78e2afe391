/*
 * Fragment base that wraps its context for Hilt component lookup and fills the fields of a
 * BeldeVioFragment from the singleton component. Both onAttach overloads first make sure the
 * context wrapper exists and then request injection. getContext and onGetLayoutInflater hand out
 * wrapped contexts, so views inflated by the fragment see the component-aware context.
 * injectionDone limits field injection to one run per instance, even when both onAttach variants
 * are called.
 */
package app.beldevio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import app.base.UiState;
import app.ui.AnalyticsEventUtil;
import app.ui.AnalyticsTracker;
import app.ui.EnvEventLogger;
import app.ui.ErrorMessageMapper;
import app.ui.SalesForceEventUtil;

import com.squareup.moshi.Moshi;

import app.environment.AppEnvironment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.pelterio.photoprint2.common.StartupInfo;
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment;


public abstract class InjectedFragment extends BaseFragment {

    /**
     * Null until ensureComponentManager first runs. After that it is never replaced, so every
     * later getContext call returns the same wrapper.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper even after the base context has become
     * null.
     */
    public boolean keepContext;
    /**
     * Set before any field is filled, so an exception partway through injection is not retried on
     * the next attach.
     */
    public boolean injectionDone = false;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The check passes on the first attach, when no wrapper exists yet, or when the wrapper
        // resolves to this same activity. Attaching to a different activity fails the state check.
        boolean z = this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity;
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectIfNeeded();
    }

    public final void ensureComponentManager() {
        if (this.componentContext == null) {
            // Uses the base getContext. The overridden getContext calls back into this method, so
            // using it here would recurse.
            Context onGetContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(onGetContext, this);
            this.keepContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, the base context is null. In that case null is returned unless
        // keepContext is set.
        if (super.getContext() == null && !this.keepContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper built around the inflater itself, so inflated
        // views get the component-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injectionDone) {
            this.injectionDone = true;
            // The component is cast to ComponentProvider here and to UiState on every lookup
            // below. A component of any other type throws ClassCastException.
            ComponentProvider componentProvider = (ComponentProvider) generatedComponent();
            // Only BeldeVioFragment can pass this cast; any other subclass fails here with
            // ClassCastException.
            BeldeVioFragment beldeVioFragment = (BeldeVioFragment) this;
            // Each dependency is fetched with get() from the singleton component's provider and
            // cast to the type of its field.
            beldeVioFragment.firebaseEventUtil = (AnalyticsTracker) ((UiState) componentProvider).getSingletonComponent().analyticsTracker.get();
            beldeVioFragment.salesForceEventUtil = (SalesForceEventUtil) ((UiState) componentProvider).getSingletonComponent().salesForceEventUtil.get();
            AnalyticsEventUtil analyticsEventUtil = (AnalyticsEventUtil) ((UiState) componentProvider).getSingletonComponent().analyticsEventUtil.get();
            beldeVioFragment.errorMessageUtil = (ErrorMessageMapper) ((UiState) componentProvider).getSingletonComponent().errorMessageMapper.get();
            beldeVioFragment.appsFlyerEventUtil = (EnvEventLogger) ((UiState) componentProvider).getSingletonComponent().envEventLogger.get();
            beldeVioFragment.moshi = (Moshi) ((UiState) componentProvider).getSingletonComponent().moshi.get();
            beldeVioFragment.envVar = (AppEnvironment) ((UiState) componentProvider).getSingletonComponent().appEnvironment.get();
            beldeVioFragment.startupInfo = (StartupInfo) ((UiState) componentProvider).getSingletonComponent().startupInfo.get();
        }
    }
}
