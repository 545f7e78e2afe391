/*
 * Wires the order screen into Hilt. It wraps the fragment's context in a component context and
 * hands out inflaters bound to such a wrapper. On attach it fills OrderFragment's fields from the
 * singleton component's providers. The injected flag is never cleared here, so each instance is
 * injected at most once.
 */
package app.upload;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import com.squareup.moshi.Moshi;

import app.base.BaseFragment;
import app.base.UiState;
import app.environment.AppEnvironment;
import app.di.SingletonComponentImpl;
import app.ui.AnalyticsEventUtil;
import app.ui.AnalyticsTracker;
import app.ui.EnvEventLogger;
import app.ui.ErrorMessageMapper;
import app.ui.SalesForceEventUtil;
import jp.pelterio.photoprint2.common.StartupInfo;
import jp.pelterio.photoprint2.ui.order.OrderFragment;

public abstract class InjectableOrderFragment extends BaseFragment {
    public ContextWrapper componentContext;
    public boolean contextReady;
    public boolean injected = false;

    public final void ensureComponentContext() {
        // The wrapper is made once and then reused, so later calls keep the first wrapper even if
        // the base context changes.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // getContext reads contextReady to decide whether to hand out the wrapper when the
            // base context is null.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectIfNeeded() {
        if (injected) {
            return;
        }
        // The flag is set before the lookups, so every later attach returns early without running
        // them again.
        injected = true;
        EmptyListContinuation injector = (EmptyListContinuation) generatedComponent();
        // This cast means a subclass that is not an OrderFragment fails here with
        // ClassCastException.
        OrderFragment frag = (OrderFragment) this;
        SingletonComponentImpl c = ((UiState) injector).getSingletonComponent();
        frag.firebaseEventUtil = (AnalyticsTracker) c.analyticsTrackerProvider.get();
        frag.salesForceEventUtil = (SalesForceEventUtil) c.salesForceEventUtilProvider.get();
        // Resolved from the component, but the fragment keeps no reference to it.
        AnalyticsEventUtil analyticsEventUtil = (AnalyticsEventUtil) c.analyticsEventUtilProvider.get();
        frag.errorMessageUtil = (ErrorMessageMapper) c.errorMessageMapperProvider.get();
        frag.appsFlyerEventUtil = (EnvEventLogger) c.envEventLoggerProvider.get();
        frag.envVar = (AppEnvironment) c.appEnvironmentProvider.get();
        frag.moshi = (Moshi) c.moshiProvider.get();
        frag.startupInfo = (StartupInfo) c.startupInfoProvider.get();
    }

    @Override
    public final Context getContext() {
        // After detach, super.getContext() is null. Then null is returned, unless the fix is
        // disabled, in which case the earlier wrapper is still returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater super_inflater = super.onGetLayoutInflater(bundle);
        // The clone carries a component wrapper, so views it inflates resolve against this
        // fragment's component.
        return super_inflater.cloneInContext(FragmentComponentManager.createContextWrapper(super_inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // If the fragment is reattached to a different activity, this check fails because the
        // stored wrapper still points at the first activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The context wrapper is set up before injection, in the same order as the Context
        // overload below.
        this.ensureComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectIfNeeded();
    }
}
