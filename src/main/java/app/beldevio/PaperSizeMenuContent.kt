/*
 * Composable that turns a StartupInfo.MenuLink into visibility flags, one per link, each true only
 * when its URL is present. It renders them through PaperSizeMenuContentRow together with a version
 * label, the fragment's view model and a callback. For every event, that callback builds a new
 * BeldeVioEventHandler for the tab and casts the event to BeldeVioEvent. The flags and label are
 * recomputed on each recomposition.
 */
package app.beldevio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.beldevio.ComponentBase as BeldeVioEvent
import app.shipment.ShipmentMenu as PaperSizeMenuContentRow
import app.webview.SharedUtils
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment

class PaperSizeMenuContent(
    private val menuLink: StartupInfo.MenuLink,
    private val tab: BeldeVioFragment
) {
    @Composable
    operator fun invoke() {
        // sharedViewModel is only accessed here; its value is not needed
        val showInformation = !menuLink.informationUrl.isNullOrEmpty()
        tab.sharedViewModel
        // termsUrl, howToUrl and supportUrl are tested with isNotEmpty instead of isNullOrEmpty.
        val showTerms = menuLink.termsUrl.isNotEmpty()
        val showHelp = menuLink.howToUrl.isNotEmpty()
        val showFaq = !menuLink.informationFaqUrl.isNullOrEmpty()
        tab.sharedViewModel
        tab.sharedViewModel
        tab.sharedViewModel
        tab.sharedViewModel
        val showSupport = menuLink.supportUrl.isNotEmpty()
        val showContact = !menuLink.serviceSiteUrl.isNullOrEmpty()
        val versionFormat = tab.getString(R.string.version_name_format)
        tab.sharedViewModel
        // The label is the version_name_format string filled with the fixed version string 2.1.9.
        val versionLabel = SharedUtils.formatArgs(
            arrayOf<Any>("2.1.9"),
            1,
            versionFormat,
            "format(...)"
        )
        val viewModel = tab.viewModel
        tab.sharedViewModel
        tab.sharedViewModel
        // The last five flags follow the same non-empty rule for the remaining links. A tapped
        // entry's event goes to BeldeVioEventHandler.
        PaperSizeMenuContentRow(
            showInformation,
            showTerms,
            showHelp,
            showFaq,
            showSupport,
            showContact,
            versionLabel,
            { event -> BeldeVioEventHandler(tab).onUpdate(event as BeldeVioEvent) },
            Modifier,
            viewModel,
            !menuLink.conMypageUrl.isNullOrEmpty(),
            !menuLink.informationPrivacypolicyUrl.isNullOrEmpty(),
            !menuLink.informationLawUrl.isNullOrEmpty(),
            !menuLink.informationEnvironmentUrl.isNullOrEmpty(),
            !menuLink.informationAttentionUrl.isNullOrEmpty(),
        )
    }
}
