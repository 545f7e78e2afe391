/*
 * Builds a scrollable side menu in Compose from a view model's UI state and from visibility flags
 * given by the caller. ShipmentMenu collects the state flow and passes chosen fields on to
 * ShipmentMenuContent. ShipmentMenuContent lays out a header, the date panel from ShipmentDates,
 * icon entries, text links and a version label. Each entry reports a tap through the one
 * onMenuEvent callback, passing a WebLinkAction that wraps a WebLink constant, so the caller
 * decides what to open. Which entries appear depends on the flags and on the login status held in
 * the state.
 */
package app.shipment

import app.beldevio.PaperSizeViewModel
import app.beldevio.WebLinkAction
import app.links.WebLink
import app.beldevio.ShipmentGeneralDate
import app.theme.LocalAppColors
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.Divider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import jp.pelterio.photoprint2.R

/**
 * Entry point for the menu: it reads the view model's state and passes it, with the caller's flags
 * and callback, to the private content composable, which does all the layout.
 */
@Composable
fun ShipmentMenu(
    isCartVisible: Boolean,
    isSelectedVisible: Boolean,
    isCheckedVisible: Boolean,
    isGuest: Boolean,
    isUpdateVisible: Boolean,
    isOrderProcess: Boolean,
    appVersion: String,
    onMenuEvent: (Any) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PaperSizeViewModel,
    isLoginVisible: Boolean,
    isLogoutVisible: Boolean,
    isWebViewVisible: Boolean,
    isDialogVisible: Boolean,
    isLoggedInState: Boolean
) {
    // collectAsState subscribes to uiState5 while this composable is in the composition, and each
    // new value recomposes the menu, so the entries always match the latest state.
    val stateData by viewModel.uiState5.collectAsState()
    // Login status, date strings, points text and the news badge flag come from the collected
    // state, while the visibility flags and appVersion come straight from the caller; relatedLinks
    // is built from the state's store links each time this runs.
    ShipmentMenuContent(
        isLoggedIn = stateData.cartUser.isLoggedIn,
        shipmentMailDate = stateData.shipmentMailDate,
        shipmentDeliveryDate = stateData.shipmentDeliveryDate,
        shipmentPhotoYupacketDate = stateData.shipmentPhotoYupacketDate,
        shipmentPhotoMailDate = stateData.shipmentPhotoMailDate,
        shipmentPhotoDeliveryDate = stateData.shipmentPhotoDeliveryDate,
        shipmentGeneralClosingTime = stateData.shipmentGeneralClosingTime,
        shipmentDates = stateData.point,
        isCheckedInfo = stateData.isCheckedInfo,
        isCartVisible = isCartVisible,
        isSelectedVisible = isSelectedVisible,
        isCheckedVisible = isCheckedVisible,
        isGuest = isGuest,
        isUpdateVisible = isUpdateVisible,
        isOrderProcess = isOrderProcess,
        relatedLinks = RelatedLinks(stateData.relatedAppStoreLinks),
        appVersion = appVersion,
        onMenuEvent = onMenuEvent,
        modifier = modifier,
        isLoginVisible = isLoginVisible,
        isLogoutVisible = isLogoutVisible,
        isWebViewVisible = isWebViewVisible,
        isDialogVisible = isDialogVisible,
        isLoggedInState = isLoggedInState

    )
}

/**
 * Lays out the whole menu top to bottom in one Column; every clickable entry sends its
 * WebLinkAction through onMenuEvent rather than acting itself.
 */
@Composable
private fun ShipmentMenuContent(
    isLoggedIn: Boolean,
    shipmentMailDate: String,
    shipmentDeliveryDate: String,
    shipmentPhotoYupacketDate: ShipmentGeneralDate,
    shipmentPhotoMailDate: ShipmentGeneralDate,
    shipmentPhotoDeliveryDate: ShipmentGeneralDate,
    shipmentGeneralClosingTime: String,
    shipmentDates: String,
    isCheckedInfo: Boolean,
    isCartVisible: Boolean,
    isSelectedVisible: Boolean,
    isCheckedVisible: Boolean,
    isGuest: Boolean,
    isUpdateVisible: Boolean,
    isOrderProcess: Boolean,
    relatedLinks: RelatedLinks,
    appVersion: String,
    onMenuEvent: (Any) -> Unit,
    modifier: Modifier,
    isLoginVisible: Boolean,
    isLogoutVisible: Boolean,
    isWebViewVisible: Boolean,
    isDialogVisible: Boolean,
    isLoggedInState: Boolean
) {
    val contentColor = LocalAppColors.current.textPrimary
    // verticalScroll comes before width, so the fixed 312dp column scrolls when its entries are
    // taller than the space it is given.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .width(312.dp)
            .background(LocalAppColors.current.menuBackground)
    ) {
        // Header row is 44dp high, with its icon and closing-time caption centred vertically.
        Row(
            modifier = Modifier.height(44.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_menu_header),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp).width(44.dp).aspectRatio(1f),
                contentScale = ContentScale.FillHeight
            )
            Text(
                text = stringResource(R.string.closing_time),
                color = contentColor,
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 8.dp),
                lineHeight = 21.sp
            )
        }
        // Date panel is drawn right under the header; it gets the two plain string dates, while
        // the ShipmentGeneralDate values given to this function are not passed on.
        ShipmentDates(
            shipmentDeliveryDate = shipmentDeliveryDate,
            shipmentMailDate = shipmentMailDate,
            onMenuEvent = onMenuEvent
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Each onClick lambda is remembered with onMenuEvent as its key, so the same lambda object
        // is reused across recompositions until the callback changes; enabled false here keeps the
        // badge hidden.
        MenuButton(
            onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_HOME)) } },
            icon = R.drawable.ic_cart,
            text = R.string.print_cart,
            enabled = false
        )
        // With isLoggedIn true, the menu shows the points entry and a logout entry; with it false,
        // it shows only a login entry.
        if (isLoggedIn) {
            MenuLinkButton(
                onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_MYPAGE_MENU)) } },
                text = shipmentDates
            )
            MenuButton(
                onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_LOGOUT)) } },
                icon = R.drawable.ic_menu_logout,
                text = R.string.menu_logout
            )
        } else {
            MenuButton(
                onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_ORDER)) } },
                icon = R.drawable.ic_menu_login,
                text = R.string.menu_login
            )
        }
        // Progress-of-work entry appears only when isCartVisible is true; the same pattern gates
        // terms, attention, others and service-site on their own flags below.
        if (isCartVisible) {
            MenuButton(
                onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_INFO_PROGRESS_OF_WORK)) } },
                icon = R.drawable.ic_menu_progress,
                text = R.string.menu_progress_of_work
            )
        }
        // enabled only controls the trailing badge image in MenuButton, so the news entry is
        // always tappable and shows the badge only while isCheckedInfo is true.
        MenuButton(
            onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_INFO_NEWS)) } },
            icon = R.drawable.ic_menu_news,
            text = R.string.menu_news,
            enabled = isCheckedInfo
        )
        MenuButton(
            onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_INFO_PRODUCT)) } },
            icon = R.drawable.ic_menu_product,
            text = R.string.menu_product
        )
        MenuButton(
            onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_INFO_SHIPPING)) } },
            icon = R.drawable.ic_menu_shipping,
            text = R.string.menu_shipping
        )
        if (isSelectedVisible) {
            MenuButton(
                onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_INFO_TERMS)) } },
                icon = R.drawable.ic_menu_terms,
                text = R.string.menu_terms
            )
        }
        if (isCheckedVisible) {
            MenuButton(
                onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_INFO_ATTENTION)) } },
                icon = R.drawable.ic_menu_attention,
                text = R.string.menu_attention
            )
        }
        if (isGuest) {
            MenuButton(
                onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_INFO_OTHERS)) } },
                icon = R.drawable.ic_menu_others,
                text = R.string.menu_others
            )
        }
        MenuButton(
            onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_INFO_CONTACT)) } },
            icon = R.drawable.ic_menu_contact,
            text = R.string.menu_contact
        )
        if (isOrderProcess) {
            MenuButton(
                onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_INFO_SERVICE_SITE)) } },
                icon = R.drawable.ic_menu_service_site,
                text = R.string.menu_service_site
            )
        }
        // Divider line between the icon entries and the text links
        Spacer(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .height(1.dp)
                .fillMaxWidth()
                .background(LocalAppColors.current.divider)
        )
        // Text-only links below the divider use the smaller bold style of MenuTextButton, and each
        // still sends its own WebLink constant.
        MenuTextButton(onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_INFO_INSTRUCTION)) } }, textResId = R.string.print_guide)
        MenuTextButton(onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_INFO_FAQ)) } }, textResId = R.string.faq_title)
        // Environment link appears only when isUpdateVisible is true.
        if (isUpdateVisible) {
            MenuTextButton(onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_INFO_TSUTSUMITECHO)) } }, textResId = R.string.menu_environment)
        }
        MenuTextButton(onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_PRIVACY_POLICY)) } }, textResId = R.string.menu_privacy_policy)
        MenuTextButton(onClick = remember(onMenuEvent) { { onMenuEvent(WebLinkAction(WebLink.WEB_LINK_OPEN_SOURCE_LICENCE)) } }, textResId = R.string.menu_licence)
        Spacer(modifier = Modifier.height(16.dp))
        // appVersion is shown as passed, with no formatting, and the extra bottom padding leaves
        // room after the last entry when the column is scrolled to its end.
        Text(
            text = appVersion,
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 31.dp),
            color = contentColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 18.sp
        )
    }
}

/**
 * Icon entry: an icon, a label from a string resource and an optional trailing badge. enabled
 * defaults to false and only decides whether the badge is drawn; the row stays clickable either
 * way.
 */
@Composable
private fun MenuButton(
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    @StringRes text: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    // clickable sits on the full-width Row, so a tap anywhere on the line, not just on the text,
    // runs onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = icon),
            contentDescription = null,
            modifier = modifier
                .padding(start = 16.dp, top = 12.dp, bottom = 12.dp)
                .width(24.dp)
                .aspectRatio(1f),
            tint = LocalAppColors.current.textPrimary
        )
        // weight(1f) lets the label take all width left over after the icon, which pushes the
        // badge, when shown, to the end of the row.
        Text(
            text = stringResource(id = text),
            modifier = modifier.padding(start = 8.dp).weight(1f),
            color = LocalAppColors.current.textPrimary,
            fontSize = 16.sp,
            lineHeight = 24.sp
        )
        // Trailing check mark
        if (enabled) {
            Image(
                painter = painterResource(id = R.drawable.ic_menu_badge),
                contentDescription = null,
                modifier = modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .width(8.dp)
                    .aspectRatio(1f),
                contentScale = ContentScale.FillHeight
            )
        }
    }
}

/**
 * Text-only entry used for the lower group of links; its row has a fixed height and no icon.
 */
@Composable
private fun MenuTextButton(
    onClick: () -> Unit,
    @StringRes textResId: Int,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding in the chain, so the touch area and ripple cover the whole
    // 48dp row, while only the text is moved 16dp in from the start.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .height(48.dp)
            .padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = textResId),
            color = LocalAppColors.current.textPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 18.sp
        )
    }
}

/**
 * Points entry shown to logged-in users; text is put into a formatted string resource instead of
 * being shown alone, and the icon is fixed.
 */
@Composable
private fun MenuLinkButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    // Same full-width clickable row as MenuButton, so a tap anywhere on the line runs onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                onClick()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon size and padding match MenuButton, so this row lines up with the icon entries
        // around it.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_menu_point),
            contentDescription = null,
            modifier = modifier
                .padding(start = 16.dp, top = 12.dp, bottom = 12.dp)
                .width(24.dp)
                .aspectRatio(1f),
            tint = LocalAppColors.current.textPrimary
        )
        // The label is a fixed string resource with the text (the user's points) in it.
        Text(
            text = stringResource(id = R.string.menu_point, text),
            modifier = modifier.padding(start = 8.dp).weight(1f),
            color = LocalAppColors.current.textPrimary,
            fontSize = 16.sp,
            lineHeight = 24.sp
        )
    }
}

/**
 * Stacks the delivery date, a divider and the mail date in a vertical chain on the shipment
 * background; onMenuEvent is accepted but nothing here calls it.
 */
@Composable
fun ShipmentDates(
    shipmentDeliveryDate: String,
    shipmentMailDate: String,
    onMenuEvent: (Any) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.shipmentBackground, RectangleShape)
    ) {
        // createRefs gives one reference for each child; each child is anchored by its top edge to
        // the one above it, which fixes the vertical order.
        val (deliveryDateText, divider, mailDateText) = createRefs()
        Text(
            text = shipmentDeliveryDate,
            textAlign = TextAlign.Start,
            modifier = Modifier.constrainAs(deliveryDateText) { top.linkTo(parent.top) }
        )
        // Divider is linked only to the delivery text's bottom, so if that text gets longer the
        // divider and the mail date move down with it; the children have no horizontal links.
        Divider(modifier = Modifier.constrainAs(divider) { top.linkTo(deliveryDateText.bottom) })
        Text(
            text = shipmentMailDate,
            textAlign = TextAlign.Start,
            modifier = Modifier.constrainAs(mailDateText) { top.linkTo(divider.bottom) }
        )
    }
}
