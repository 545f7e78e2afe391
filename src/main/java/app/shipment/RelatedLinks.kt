package app.shipment

import jp.pelterio.photoprint2.common.StartupInfo

/**
 * The related apps' store links the drawer is given, held as one value.
 */
data class RelatedLinks(val links: List<StartupInfo.AppStoreLink>)
