package app.di;

import generated.ComponentMarker;
import scopes.RetainedComponentMarker;
import scopes.RetainedLifecycleSource;

public final class ActivityRetainedComponentImpl implements
    RetainedComponentMarker,
    RetainedLifecycleSource,
    ComponentMarker {
  public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

  public final SingletonComponentImpl singletonComponentImpl;

  public final y7.c_2 provideActivityRetainedLifecycleProvider;

  public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
    // The no-argument SwitchingProvider has id 0, so what it wraps yields RetainedLifecycleImpl.
    provideActivityRetainedLifecycleProvider = y7.a_2.b(new SwitchingProvider());
  }
}
