/*
 * Wires ConfirmSelectPhotoFragment into Hilt injection. Each onAttach overload calls
 * ensureComponentContext, which builds one v7.j wrapper, and then injectIfNeeded, which fills the
 * fragment's fields from the singleton component once. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater around a fresh v7.j. The three fields carry this
 * one-time state across repeated attaches.
 */
package app.confirmselect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.base.BaseFragment;
import app.di.SingletonComponentImpl;
import app.di.ViewComponentImpl;
import app.environment.AppEnvironment;
import app.ui.AnalyticsEventUtil;
import app.ui.AnalyticsTracker;
import app.ui.EnvEventLogger;
import app.ui.ErrorMessageMapper;
import app.ui.SalesForceEventUtil;

import jp.pelterio.photoprint2.ui.confirmselectphoto.ConfirmSelectPhotoFragment;

public abstract class ConfirmSelectFragmentBase extends ConfirmScreenFragment {
    /**
     * Built on the first ensureComponentContext call and never cleared in this class, so later
     * attaches reuse the first wrapper.
     */
    public v7.j componentContext;
    /**
     * Read from FragmentGetContextFix together with the wrapper; when true, getContext returns the
     * wrapper even after the superclass context becomes null.
     */
    public boolean contextReady;
    /**
     * Set to true before any provider is read, so a second onAttach skips injection, even if a
     * get() in the first pass threw.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on first attach, or when the stored wrapper resolves through
        // FragmentComponentManager.findActivity to this same activity. The message covers the other case.
        v7.j componentContext = this.componentContext;
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    public final void ensureComponentContext() {
        // Only the first call builds anything; the wrapper keeps whichever context
        // super.getContext() returned at that moment.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext =
                    new v7.j(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: when super.getContext() is null and contextReady is false, this returns null;
        // with contextReady true it returns the stored wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call creates a new v7.j from the inflater and this fragment and returns an inflater
        // clone bound to it; nothing is cached.
        return inflater.cloneInContext(new v7.j(inflater, this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ConfirmSelectInjector fragmentComponent = (ConfirmSelectInjector) generatedComponent();
            // The concrete subclass must be a ConfirmSelectPhotoFragment; any other subclass fails
            // here with ClassCastException.
            ConfirmSelectPhotoFragment fragment = (ConfirmSelectPhotoFragment) this;
            SingletonComponentImpl singletonComponent = ((ViewComponentImpl) fragmentComponent).singletonComponent;
            fragment.firebaseEventUtil = (AnalyticsTracker) singletonComponent.analyticsTracker.get();
            fragment.salesForceEventUtil = (SalesForceEventUtil) singletonComponent.salesForceEventUtil.get();
            AnalyticsEventUtil analyticsEventUtil = (AnalyticsEventUtil) singletonComponent.analyticsEventUtil.get();
            fragment.errorMessageUtil = (ErrorMessageMapper) singletonComponent.errorMessageMapper.get();
            fragment.appsFlyerEventUtil = (EnvEventLogger) singletonComponent.envEventLogger.get();
            // imageFileUtil is created through SingletonComponentImpl.createImageFileUtil on this
            // call rather than read from a stored provider.
            fragment.imageFileUtil = SingletonComponentImpl.createImageFileUtil(singletonComponent);
            fragment.envVar = (AppEnvironment) singletonComponent.appEnvironment.get();
        }
    }
}
