// Thin adapter under an R8 name that the first commit's Hilt fragment bases call: f_2.c(context) is Hilt's
// FragmentComponentManager.findActivity(context), to which it hands on.
package v7;

import android.content.Context;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public final class f_2 {
    private f_2() {
    }

    public static Context c(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}
