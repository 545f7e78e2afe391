// Hands on to dagger.internal.DoubleCheck.lazy: the startup info, fetched once on first get() and kept.
package inject;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import jp.pelterio.photoprint2.common.StartupInfo;
import startup.StartupInfo2;

public final class Providers {
  private Providers() {
  }

  public static StartupInfo2 resolve(Provider<StartupInfo> provider) {
    Lazy<StartupInfo> lazy = DoubleCheck.lazy(provider);
    return lazy::get;
  }
}
