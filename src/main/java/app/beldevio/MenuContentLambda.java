/*
 * Composable content lambda for one menu link. It places PaperSizeMenuContent inside
 * AppTheme.content, or skips the whole group when nothing needs redrawing.
 */
package app.beldevio;

import compose.Composer;
import jp.pelterio.photoprint2.common.StartupInfo;
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment;
import lambdas.ComposableLambdas;
import theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MenuContentLambda implements Function2 {
    public final StartupInfo.MenuLink menuLink;
    public final BeldeVioFragment fragment;

    public MenuContentLambda(StartupInfo.MenuLink menuLink, BeldeVioFragment fragment) {
        this.menuLink = menuLink;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The body is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping. For example, changed 6 gives 6 & 3 = 2, so a skipping composer jumps to the
        // group end.
        if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
            StartupInfo.MenuLink menuLink = this.menuLink;
            BeldeVioFragment fragment = this.fragment;
            // The same menu link and fragment are passed to PaperSizeMenuContent. It is wrapped
            // under the fixed key -69076183 and handed to AppTheme.content along with false and
            // 48.
            AppTheme.content(false, ComposableLambdas.composableLambda(-69076183, new PaperSizeMenuContent(menuLink, fragment), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
