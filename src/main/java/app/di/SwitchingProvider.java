/*
 * Turns an int id into an object. Id 0 gives a new RetainedLifecycleImpl, ids 1 and 2 give the
 * Firebase Performance ConfigResolver and RemoteConfigManager instances, and any other id gives
 * the SessionManager instance.
 */
package app.di;

import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Preconditions;

/** id に応じて返すインスタンスを切り替える */
public final class SwitchingProvider implements dagger.internal.Provider {
  public final int id;

  /**
   * This form fixes the id at 0, and it is the form ActivityRetainedComponentImpl wraps in
   * DoubleCheck.
   */
  public SwitchingProvider() {
    id = 0;
  }

  /**
   * Only the id is kept, so the host argument has no effect on what get() returns.
   */
  public SwitchingProvider(Object providerHost, int id) {
    this.id = id;
  }

  @Override
  public final Object get() {
    switch (id) {
      case 0:
        // A new object is made on every call. The single lifecycle per retained component comes
        // from the DoubleCheck wrapper, not from here.
        return new RetainedLifecycleImpl();

      case 1: {
        ConfigResolver perfConfig = ConfigResolver.getInstance();
        // checkNotNullFromProvides throws NullPointerException if getInstance() returned null.
        Preconditions.checkNotNullFromProvides(perfConfig);
        return perfConfig;
      }

      case 2: {
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        Preconditions.checkNotNullFromProvides(instance);
        return instance;
      }

      // Every id other than 0, 1 and 2 ends up here, negative ones included.
      default: {
        SessionManager instance = SessionManager.getInstance();
        Preconditions.checkNotNullFromProvides(instance);
        return instance;
      }
    }
  }
}
