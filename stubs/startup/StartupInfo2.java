// dagger.Lazy<StartupInfo> under the made-up name the service factories use; adds nothing.
package startup;

import jp.pelterio.photoprint2.common.StartupInfo;

public interface StartupInfo2 extends dagger.Lazy<StartupInfo> {
}
