/*
 * Hilt base for the trimming fragment. It swaps the fragment's context and layout inflater for
 * Hilt context wrappers. On first attach it fills the fragment's analytics, error-message and
 * environment fields from the singleton component. ensureComponentManager builds the wrapper
 * lazily, and both onAttach overloads call it before injectIfNeeded. injectIfNeeded sets its flag
 * first, so injection runs once per instance.
 */
package trimming;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.base.BaseFragment;
import app.environment.AppEnvironment;
import app.di.SingletonComponentImpl;
import app.di.ViewComponentImpl;
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment;
import app.ui.AnalyticsEventUtil;
import app.ui.AnalyticsTracker;
import app.ui.EnvEventLogger;
import app.ui.ErrorMessageMapper;
import app.ui.SalesForceEventUtil;

public abstract class InjectedFragment extends BaseFragment {
    /**
     * Cached wrapper around the host context. It stays null until the first ensureComponentManager
     * call that finds it missing.
     */
    public ContextWrapper componentManager;
    /**
     * Holds whether Hilt's get-context fix is disabled. It is read once, when the wrapper is made.
     */
    public boolean hasContext;
    public boolean injected = false;

    public final void ensureComponentManager() {
        // Once the wrapper exists, this method does nothing, so repeated attach or getContext
        // calls reuse it.
        if (this.componentManager == null) {
            final Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    final public Context getContext() {
        // hasContext can only be true after the wrapper was built. With the flag set, a detached
        // fragment still returns the old wrapper; without it, a detached fragment gets null.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        this.ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        this.injectIfNeeded();
    }

    @Override
    public final void onAttach(final Activity o) {
        super.onAttach(o);
        final ContextWrapper componentManager = this.componentManager;
        // The check passes when no wrapper exists yet or when the wrapper belongs to this same
        // activity. A later attach to a different activity fails it.
        final boolean b = componentManager == null || FragmentComponentManager.findActivity(componentManager) == o;
        Preconditions.checkState(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a wrapper, so views this fragment inflates see the Hilt
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the work, so later attaches skip injection.
            this.injected = true;
            // These casts tie the class to TrimmingFragment and to the view component; another
            // subclass would throw ClassCastException. Each field is filled from its singleton
            // provider's get.
            final TrimmingFragment_GeneratedInjector generatedComponent = (TrimmingFragment_GeneratedInjector) generatedComponent();
            final TrimmingFragment trimmingFragment = (TrimmingFragment) this;
            {
                final SingletonComponentImpl singletonComponent = ((ViewComponentImpl) generatedComponent).singletonComponent;
                trimmingFragment.firebaseEventUtil = (AnalyticsTracker) singletonComponent.analyticsTracker.get();
                trimmingFragment.salesForceEventUtil = (SalesForceEventUtil) singletonComponent.salesForceEventUtil.get();
                trimmingFragment.errorMessageUtil = (ErrorMessageMapper) singletonComponent.errorMessageMapper.get();
                trimmingFragment.analyticsEventUtil = (AnalyticsEventUtil) singletonComponent.analyticsEventUtil.get();
                trimmingFragment.appsFlyerEventUtil = (EnvEventLogger) singletonComponent.envEventLogger.get();
                trimmingFragment.envVar = (AppEnvironment) singletonComponent.appEnvironment.get();
            }
        }
    }
}
