// Thin adapter under an R8 name that the first commit's Hilt fragment bases use: v7.j is Hilt's fragment context
// wrapper (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper, made by
// FragmentComponentManager.createContextWrapper), which this wraps and hands on to.
package v7;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class j extends ContextWrapper {
    public j(Context base, Fragment fragment) {
        super(FragmentComponentManager.createContextWrapper(base, fragment));
    }

    public j(LayoutInflater inflater, Fragment fragment) {
        super(FragmentComponentManager.createContextWrapper(inflater, fragment));
    }
}
