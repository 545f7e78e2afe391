/*
 * Builds a Hilt ViewModelComponent from the singleton and retained components it is given at
 * construction. Hilt calls savedStateHandle and viewModelLifecycle first, then build. Each of
 * those setters returns the same builder, so the calls chain.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/** Builds the component that creates one view model with its use cases. */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
  private final SingletonComponentImpl singletonComponentImpl;

  private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public ViewModelCBuilder(SingletonComponentImpl singletonComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // Preconditions.checkNotNull throws a NullPointerException on a null handle, before the
    // builder is returned.
    Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Each call creates a new component, and every one of them shares the same two parent
    // components.
    return new ActivityComponentImpl(singletonComponentImpl, activityRetainedComponentImpl);
  }
}
