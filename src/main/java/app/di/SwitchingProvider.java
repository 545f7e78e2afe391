package app.di;

import com.google.android.gms.internal.mlkit_vision_face_bundled.s7_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import host.ProviderHost;
import lifecycle.RetainedLifecycleImpl;
import perf.PerfConfig;

/** id に応じて返すインスタンスを切り替える */
public final class SwitchingProvider implements y7.c_2 {
  /**
   * Picks the branch in get(). The no-argument constructor fixes it at 0.
   */
  public final int id;

  public SwitchingProvider() {
    id = 0;
  }

  /**
   * providerHost is not kept; only id is stored.
   */
  public SwitchingProvider(ProviderHost providerHost, int id) {
    this.id = id;
  }

  @Override
  public final Object get() {
    // Id 0 creates a new object on each call. Any id other than 0, 1 or 2, including negatives,
    // falls to SessionManager.
    switch (id) {
      case 0:
        return new RetainedLifecycleImpl();

      case 1: {
        PerfConfig perfConfig = PerfConfig.getInstance();
        s7_2.a(perfConfig);
        return perfConfig;
      }

      case 2: {
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        s7_2.a(instance);
        return instance;
      }

      default: {
        SessionManager instance = SessionManager.getInstance();
        s7_2.a(instance);
        return instance;
      }
    }
  }
}
