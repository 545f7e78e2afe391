/*
 * Routes events from the BeldeVio screen to actions on its owning fragment. A web-link event picks
 * a menu URL from the view model's startup info and opens it, or else closes the drawer, starts
 * the login check, logs out or shows the open-source licence list. The handler keeps no state of
 * its own, and every action goes through the fragment passed in. The licence branch calls
 * requireContext, which throws if that fragment is detached when the event arrives. Errors
 * reported through onError are handed to the same fragment.
 */
package app.beldevio

import android.content.Intent
import android.net.Uri
import app.beldevio.AbstractComponent as OpenExternalEvent
import app.beldevio.AbstractComponentHolder as ClosePickerAction
import app.beldevio.ComponentBase as BeldeVioEvent
import app.links.WebLink as WebLinkEvent
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.ui.beldevio.BeldeVioFragment

/**
 * Weblinkの選択
 */
class BeldeVioEventHandler(private val owner: BeldeVioFragment) : Listener<BeldeVioEvent> {
    /**
     * Branches on the event's runtime type; each branch acts on the owner and nothing is returned
     * to the caller.
     */
    override fun onUpdate(event: BeldeVioEvent) {
        when (event) {
            is WebLinkAction -> {
                // The menu link set is read once per event, so every URL below comes from the
                // startup info as it stands when this event arrives.
                val link = owner.viewModel.startupInfo.menuLink
                owner.envVar
                owner.envVar
                // Each link constant maps to one action; since this when is a statement, a
                // constant not listed here falls through and does nothing.
                when (event.link) {
                    WebLinkEvent.WEB_LINK_HOME -> {
                        owner.drawerLayout.closeDrawers()
                    }
                    WebLinkEvent.WEB_LINK_ORDER -> {
                        // Comparing with true means a null idLogin takes the else path, the same
                        // as false, so the mypage login URL opens directly instead of the
                        // pre-connection check.
                        if (owner.startupInfo.idLogin == true) {
                            owner.viewModel.checkLoginPagePreConnection()
                        } else {
                            // The URL is made by appending a fixed path to the base URL with no
                            // separator, so the base must end in a slash: a base ending in /api/
                            // gives /api/login/?page=mypage.
                            owner.openUrl(
                                owner.viewModel.startupInfo.endpoint.baseUrl + "login/?page=mypage"
                            )
                        }
                    }
                    WebLinkEvent.WEB_LINK_MYPAGE_MENU -> {
                        owner.envVar
                        owner.envVar
                        // Opens the same URL as the ORDER branch's fallback, but without looking
                        // at idLogin first.
                        owner.openUrl(owner.viewModel.startupInfo.endpoint.baseUrl + "login/?page=mypage")
                    }
                    // The following mypage links open only when non-null
                    WebLinkEvent.WEB_LINK_PRINTED_MATTER_ORDER -> {
                        link.conMypageOrderListUrl?.let { owner.openUrl(it) }
                        owner.envVar
                        owner.envVar
                    }
                    WebLinkEvent.WEB_LINK_MYPAGE_UPDATE -> {
                        link.conMypageUserUpdateUrl?.let { owner.openUrl(it) }
                        owner.envVar
                        owner.envVar
                    }
                    WebLinkEvent.WEB_LINK_MYPAGE_COUPON_LIST -> {
                        link.conMypageFriendCouponUrl?.let { owner.openUrl(it) }
                        owner.envVar
                        owner.envVar
                    }
                    WebLinkEvent.WEB_LINK_MYPAGE_SENDTO_TABLE -> {
                        link.conMypageSendAddressListUrl?.let { owner.openUrl(it) }
                        owner.envVar
                        owner.envVar
                    }
                    // Closes the drawer and clears any shown error before asking the view model to
                    // delete the stored refresh token.
                    WebLinkEvent.WEB_LINK_LOGOUT -> {
                        owner.drawerLayout.closeDrawers()
                        owner.viewModel.clearError()
                        owner.viewModel.deleteRefreshToken()
                    }
                    WebLinkEvent.WEB_LINK_INFO_NEWS -> {
                        link.informationBlogUrl?.let {
                            owner.openUrl(it)
                        }
                    }
                    WebLinkEvent.WEB_LINK_INFO_PROGRESS_OF_WORK -> {
                        // Passed to openUrl without a null check, unlike the ?.let branches around
                        // it.
                        owner.openUrl(
                            link.informationUrl,
                        )
                    }
                    WebLinkEvent.WEB_LINK_INFO_PRODUCT -> {
                        owner.openUrl(
                            link.informationProductUrl,
                        )
                    }
                    WebLinkEvent.WEB_LINK_INFO_SHIPPING -> {
                        owner.openUrl(
                            link.informationShippingUrl,
                        )
                    }
                    WebLinkEvent.WEB_LINK_INFO_INSTRUCTION -> {
                        owner.openUrl(
                            link.howToUrl,
                        )
                    }
                    WebLinkEvent.WEB_LINK_INFO_FAQ -> {
                        owner.openUrl(
                            link.informationFaqUrl,
                        )
                    }
                    WebLinkEvent.WEB_LINK_INFO_ATTENTION -> {
                        // When the attention URL is absent nothing happens, and the drawer is not
                        // closed in this branch either.
                        link.informationAttentionUrl?.let {
                            owner.openUrl(
                                it,
                            )
                        }
                    }
                    WebLinkEvent.WEB_LINK_INFO_OTHERS -> {
                        link.informationOtherShippingUrl?.let {
                            owner.openUrl(
                                it,
                            )
                        }
                    }
                    WebLinkEvent.WEB_LINK_INFO_CONTACT -> {
                        owner.envVar
                        owner.openUrl(link.supportUrl)
                    }
                    WebLinkEvent.WEB_LINK_INFO_SERVICE_SITE -> {
                        link.serviceSiteUrl?.let {
                            owner.openUrl(
                                it,
                            )
                        }
                    }
                    WebLinkEvent.WEB_LINK_INFO_TSUTSUMITECHO -> {
                        owner.openUrl(
                            link.informationEnvironmentUrl,
                        )
                    }
                    WebLinkEvent.WEB_LINK_INFO_TERMS -> {
                        owner.openUrl(
                            link.termsUrl,
                        )
                    }
                    WebLinkEvent.WEB_LINK_INFO_LAW -> {
                        owner.openUrl(
                            link.informationLawUrl,
                        )
                    }
                    WebLinkEvent.WEB_LINK_PRIVACY_POLICY -> {
                        owner.openUrl(
                            link.informationPrivacypolicyUrl,
                        )
                    }
                    WebLinkEvent.WEB_LINK_OPEN_SOURCE_LICENCE -> {
                        owner.drawerLayout.closeDrawers()
                        // The title is set before the activity is started so the licence list
                        // opens with the app's own string.
                        OssLicensesMenuActivity.setActivityTitle(owner.getString(R.string.oss_title_license))
                        owner.startActivity(
                            Intent(
                                owner.requireContext(),
                                OssLicensesMenuActivity::class.java
                            )
                        )
                    }
                }
            }
            is OpenExternalEvent -> {
                owner.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(null)))
            }
            is ClosePickerAction -> {
            }
        }
    }

    /**
     * A null throwable is ignored and shows nothing.
     */
    override fun onError(e: Throwable?) {
        // エラーダイアログ表示
        if (e != null) {
            owner.showErrorDialog(e)
        }
    }
}
