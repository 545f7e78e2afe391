/*
 * Base fragment that gives SelectPhotoTabFragment a Hilt-wrapped context and fills its injected
 * fields once. Both onAttach overloads call super first, then ensureContextWrapper, then
 * injectIfNeeded. getContext and the layout inflater hand out contexts wrapped by
 * FragmentComponentManager instead of the host's, and the wrapper and both flags stay on the
 * instance across attaches.
 */
package selectphoto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;
import app.di.SingletonComponentImpl;
import app.di.ViewComponentImpl;
import app.ui.AnalyticsEventUtil;
import app.ui.AnalyticsTracker;
import app.ui.EnvEventLogger;
import app.ui.ErrorMessageMapper;
import app.ui.SalesForceEventUtil;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

// Hilt base fragment
public abstract class HiltFragmentBase extends BaseFragment {

    /**
     * Stays null until ensureContextWrapper first runs, then is reused and returned by getContext
     * in place of the host context.
     */
    public ContextWrapper componentManager3;
    public boolean hasContext;
    /**
     * Set before any provider is read, so a second attach skips injection entirely.
     */
    public boolean injected6 = false;

    @Override
    public final void injectIfNeeded() {
        if (!injected6) {
            injected6 = true;
            // Requires the runtime class to be SelectPhotoTabFragment; for any other subclass the
            // cast below throws ClassCastException.
            SelectPhotoComponentBuilder injector = (SelectPhotoComponentBuilder) generatedComponent();
            BaseFragment fragment = (SelectPhotoTabFragment) this;
            SingletonComponentImpl singletonComponent = ((ViewComponentImpl) injector).singletonComponent;
            fragment.firebaseEventUtil = (AnalyticsTracker) singletonComponent.firebaseEventUtilProvider.get();
            fragment.salesForceEventUtil = (SalesForceEventUtil) singletonComponent.salesForceEventUtilProvider.get();
            AnalyticsEventUtil analyticsEventUtil = (AnalyticsEventUtil) singletonComponent.analyticsEventUtilProvider.get();
            fragment.errorMessageUtil = (ErrorMessageMapper) singletonComponent.errorMessageUtilProvider.get();
            fragment.appsFlyerEventUtil = (EnvEventLogger) singletonComponent.appsFlyerEventUtilProvider.get();
        }
    }

    /**
     * Builds the v7.j wrapper only once. hasContext stores FragmentGetContextFix.isFragmentGetContextFixDisabled of the parent context at that
     * same moment.
     */
    public final void ensureContextWrapper() {
        if (componentManager3 == null) {
            // Uses super.getContext() because this class's getContext calls back into this method
            // and would recurse.
            var parentContext = super.getContext();
            var wrapper = (ContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
            componentManager3 = wrapper;
            var context = super.getContext();
            var isInherited = FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
            hasContext = isInherited;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Each call wraps a new inflater; the result is not cached, unlike the fragment's context
        // wrapper.
        var original = super.onGetLayoutInflater(bundle);
        var context = FragmentComponentManager.createContextWrapper(original, this);
        return original.cloneInContext(context);
    }

    @Override
    public final Context getContext() {
        // Returns null only when the host context is gone and hasContext is false; otherwise the
        // cached wrapper is returned, even after a detach.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContextWrapper();
        return componentManager3;
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach comes first so super.getContext() is set when the wrapper is built.
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        var wrapper = componentManager3;
        // Fails with this message when a wrapper exists and FragmentComponentManager.findActivity(wrapper) is another activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // On a repeat attach to the same activity this and injectIfNeeded do nothing, because the
        // wrapper and the injected flag are already set.
        ensureContextWrapper();
        injectIfNeeded();
    }
}
