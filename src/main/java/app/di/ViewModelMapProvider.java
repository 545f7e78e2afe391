/*
 * Acts as the component of one activity. It injects MainActivity, hands out fragment component
 * builders, and gives Hilt's default view-model factory both the set of known view-model names and
 * a builder for view-model components. The names come from ActivityComponentImpl.VIEW_MODELS, the
 * same array that keys getHiltViewModelMap, so the keys Hilt accepts line up with the view models
 * that have providers. Every builder created here carries the same singleton and retained
 * components.
 */
package app.di;

import androidx.fragment.app.Fragment;

import app.ui.AnalyticsTracker;

import android.app.NotificationManager;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import java.util.Map;

import jp.pelterio.photoprint2.ui.MainActivity;
import jp.pelterio.photoprint2.ui.MainActivity_GeneratedInjector;

public final class ViewModelMapProvider implements
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    MainActivity_GeneratedInjector,
    GeneratedComponent {
  public final ViewModelMapProvider viewModelMapProviderImpl = this;

  public final SingletonComponentImpl singletonComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public ViewModelMapProvider(SingletonComponentImpl singletonComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }

  @Override
  public final Map<Class<?>, Boolean> getViewModelKeys() {
    ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(15);
    Boolean value = Boolean.TRUE;
    for (String viewModel : ActivityComponentImpl.VIEW_MODELS) {
      builder.put(viewModel, value);
    }
    ImmutableMap<String, Boolean> map = builder.buildOrThrow();
    return LazyClassKeyMap.of(map);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Nothing is cached: each call puts together a new InternalFactoryFactory from fresh keys and
    // a fresh builder.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
        getViewModelComponentBuilder());
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // Returns a new builder on every call, given this activity's singleton and retained
    // components.
    return new ViewModelCBuilder(singletonComponentImpl, activityRetainedComponentImpl);
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Passes itself in, so each fragment component sends view-model factory requests back to this
    // activity.
    return new FragmentCBuilder(singletonComponentImpl, activityRetainedComponentImpl, this);
  }

  /** MainActivity's analytics and notification manager, from the app's component. */
  @Override
  public void injectMainActivity(MainActivity activity) {
    // provider18 and provider22 are DoubleCheck-wrapped in SingletonComponentImpl (ids 18 and 22),
    // so every MainActivity receives the same tracker and notification manager.
    activity.firebaseEventUtil = (AnalyticsTracker) singletonComponentImpl.provider18.get();
    activity.notificationManager = (NotificationManager) singletonComponentImpl.provider22.get();
  }

  /** Builds the component of one fragment of this activity. */
  static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonComponentImpl singletonComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    private final ViewModelMapProvider viewModelMapProviderImpl;

    FragmentCBuilder(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ViewModelMapProvider viewModelMapProviderImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.viewModelMapProviderImpl = viewModelMapProviderImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      // The fragment is only null-checked and not kept, so build() gives the same wiring for any
      // fragment.
      Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      // Each build call makes a new fragment component.
      return new ViewComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, viewModelMapProviderImpl);
    }
  }
}
