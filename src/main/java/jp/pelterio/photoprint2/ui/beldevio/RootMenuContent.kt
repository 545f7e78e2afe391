/*
 * Composes the menu for a given menu link and fragment inside the app theme.
 */
package jp.pelterio.photoprint2.ui.beldevio

import androidx.compose.runtime.Composable
import app.beldevio.PaperSizeMenuContent
import app.theme.AppTheme
import jp.pelterio.photoprint2.common.StartupInfo

/**
 * The drawer (MainActivity's compose view): the home screen's menu under the app theme. Its
 * entries' events go to the fragment's BeldeVioEventHandler.
 */
@Composable
fun RootMenuContent(menuLink: StartupInfo.MenuLink, fragment: BeldeVioFragment) {
    AppTheme(false) {
        // PaperSizeMenuContent(menuLink, fragment) builds a value that the trailing () then
        // invokes, so its content is emitted inside AppTheme.
        PaperSizeMenuContent(menuLink, fragment)()
    }
}
