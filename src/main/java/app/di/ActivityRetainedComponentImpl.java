/*
 * Represents the scope that survives an activity's configuration changes. It owns a single cached
 * ActivityRetainedLifecycle and hands out builders for per-activity components. ActivityCBuilder
 * only null-checks the activity and returns a ViewModelMapProvider that carries the same singleton
 * component and this retained component.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl implements
    ActivityRetainedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    GeneratedComponent {
  public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

  public final SingletonComponentImpl singletonComponentImpl;

  public final Provider provideActivityRetainedLifecycleProvider;

  public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
    // DoubleCheck around the no-argument SwitchingProvider (id 0) creates one
    // RetainedLifecycleImpl on the first request and reuses it after that.
    provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider());
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // Repeated calls return the same lifecycle object because of that DoubleCheck.
    return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Each call returns a new builder tied to this retained component.
    return new ActivityCBuilder(singletonComponentImpl, this);
  }

  /** Builds the component of one activity. */
  static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonComponentImpl singletonComponentImpl;
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    ActivityCBuilder(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // The activity is only null-checked and is not stored, so build() produces the same wiring
      // for any activity.
      Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // ViewModelMapProvider serves as the ActivityComponent, and a new one is made on every build
      // call.
      return new ViewModelMapProvider(singletonComponentImpl, activityRetainedComponentImpl);
    }
  }
}
