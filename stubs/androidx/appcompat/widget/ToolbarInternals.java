// Reads appcompat's Toolbar members that the served library keeps package-private (its menu host and menu
// callback), for MultiAdapter's Toolbar branches (R8 merged Toolbar's menu callbacks into it).
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuHostHelper;

public final class ToolbarInternals {
    private ToolbarInternals() {}

    public static MenuHostHelper menuHostHelper(Toolbar toolbar) {
        return toolbar.mMenuHostHelper;
    }

    public static MenuBuilder.Callback menuBuilderCallback(Toolbar toolbar) {
        return toolbar.mMenuBuilderCallback;
    }
}
