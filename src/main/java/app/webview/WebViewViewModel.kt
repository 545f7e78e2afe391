/*
 * Holds the UI state of a WebView screen as LiveData and updates it from page callbacks. At
 * construction, combinedTitle is wired to combine showMenu and cartToken into one pair, and
 * refreshStateLambda is launched on this instance. onPageChanged records the URL and sets
 * pageTitle. For SPA URLs the page's own title is used; for other URLs a string resource is chosen
 * by matching the URL against menu links and environment paths. It also raises isSignUpComplete on
 * a fresh arrival at the sign-up-complete URL. WebLoadListener timeouts go to handleError.
 */
package app.webview

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.cart.GetTokenUseCase
import app.cart.LoginStateUseCase
import app.cart.LogoutUseCase
import app.cart.RefreshTokenUseCase
import app.environment.AppEnvironment
import app.event.GetFirstSignUpCompleteUseCase
import app.event.ResetFirstSignUpUseCase
import app.information.SetInformationCheckStateUseCase
import app.log.LoggerHolder
import app.upload.NavigationEvent
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.common.exception.WebViewTimeoutException

/**
 * The use cases are public vals so that the internal extension functions in this package, such as
 * setFirstSignUpComplete and setRefreshToken, can call them.
 */
class WebViewViewModel(
    application: Application,
    envVar: AppEnvironment,
    val startupInfo: StartupInfo,
    val getTokenUseCase: GetTokenUseCase,
    val getIsLoginUseCase: LoginStateUseCase,
    val logoutUseCase: LogoutUseCase,
    val setInformationCheckStateUseCase: SetInformationCheckStateUseCase,
    val getIsFirstSignUpCompleteUseCase: GetFirstSignUpCompleteUseCase,
    val setIsFirstSignUpCompleteUseCase: ResetFirstSignUpUseCase,
    val setRefreshTokenUseCase: RefreshTokenUseCase
) : BaseViewModel(application), WebLoadListener {

    private var loadedOnce = false
    /**
     * Paths are copied from envVar once, at construction; envVar itself is not kept, so later
     * changes to it are not seen here.
     */
    private val detailPath: String = envVar.informationDetailPath
    private val campaignPath: String = envVar.informationCampaignPath
    private val pricePath: String = envVar.productPricePath
    private val sizePath: String = envVar.productSizePath
    private val paperPath: String = envVar.productPaperPath
    private val priceCalcPath: String = envVar.productPriceCalcPath
    private val shippingPath: String = envVar.deliveryShippingPath
    private val feePath: String = envVar.deliveryFeePath
    private val paymentPath: String = envVar.deliveryPaymentPath
    private val mypagePath: String = envVar.mypagePath
    private val inquiryPath: String = envVar.supportInquiryPath
    private val paperHelpPath: String = envVar.paperHelpPath
    private val trimmingHelpPath: String = envVar.trimmingHelpPath
    private val datePrintHelpPath: String = envVar.datePrintHelpPath
    private val whiteBorderHelpPath: String = envVar.whiteBorderHelpPath
    val signUpPath: String = envVar.signUpPath
    /**
     * Appended to the SPA endpoint in onPageChanged to recognise the sign-up-complete page by
     * exact match.
     */
    val signUpCompletePath: String = envVar.signUpCompletePath

    val loginRequired = MutableLiveData(false)
    val loggedIn = MutableLiveData(true)
    val cartToken = MutableLiveData("")
    /**
     * Emits a (showMenu, cartToken) pair whenever either source changes. For example, posting
     * showMenu true while cartToken holds "abc" yields (true, "abc").
     */
    val combinedTitle: MediatorLiveData<Pair<Boolean, String>> =
        MediatorLiveData()
    val pageTitle = MutableLiveData("")
    val showBackButton = MutableLiveData(false)
    val subtitle = MutableLiveData("")
    val message = MutableLiveData("")
    val showMenu = MutableLiveData(false)
    val isSignUpComplete = MutableLiveData(false)
    val isLoggedIn = MutableLiveData(false)
    /**
     * A plain var, not LiveData, so writes to it notify no observer.
     */
    var isFirstSignUpComplete = false
    val loadState = MutableLiveData(NavigationEvent.READY)

    /**
     * Last URL passed to onPageChanged, kept to detect a reload of the same page; it starts empty,
     * so the first real page never counts as a reload.
     */
    var currentUrl: String = ""

    init {
        // Each callback reads the other source's current value, falling back to false or "" if it
        // is null, so the pair always reflects the latest of both.
        combinedTitle.addSource(cartToken) { title ->
            combinedTitle.postValue(Pair(showMenu.value ?: false, title))
        }
        combinedTitle.addSource(showMenu) { menu ->
            combinedTitle.postValue(Pair(menu, cartToken.value ?: ""))
        }
        // Property initializers and init blocks run in textual order, so every LiveData above
        // already exists when refreshStateLambda runs.
        launchSafely {
            refreshStateLambda(this@WebViewViewModel)
        }
    }

    /** The page logged the user in (WebViewBridge.loginSucceeded): the login state is read again. */
    fun login(account: String, password: String) {
        launchSafely { resultUpdateLambda(this) }
    }

    /**
     * Load timeouts reported through WebLoadListener become a WebViewTimeoutException passed to
     * handleError.
     */
    override fun onTimeout() {
        handleError(WebViewTimeoutException())
    }

    fun onPageChanged(title: String, url: String) {
        LoggerHolder.log()
        // Computed before currentUrl is overwritten, so it compares the new URL with the previous
        // page's URL.
        val sameUrl = currentUrl == url
        currentUrl = url
        when {
            // A URL under the SPA endpoint keeps the page's own title; an empty title leaves
            // pageTitle unchanged instead of clearing it.
            url.startsWith(startupInfo.endpoint.spa) -> if(title.isNotEmpty()) pageTitle.postValue(title)
            else -> {
                val context = appContext
                // Branches are checked top to bottom and the first match wins: exact menu-link
                // URLs first, then substring checks on paths. For example, a URL containing both
                // pricePath and sizePath gets the lineup-and-price title.
                val nextTitle = when {
                    url == startupInfo.menuLink.informationUrl ->
                        context.getString(R.string.text_drawer_menu_other_menu)
                    url == startupInfo.menuLink.informationBlogUrl ->
                        context.getString(R.string.text_drawer_menu_official_blog)
                    url == startupInfo.menuLink.informationProductUrl ->
                        context.getString(R.string.text_drawer_menu_product_lineup)
                    url == startupInfo.menuLink.informationShippingUrl ->
                        context.getString(R.string.text_drawer_menu_shipping_method)
                    url == startupInfo.menuLink.informationFaqUrl ->
                        context.getString(R.string.text_drawer_menu_faq)
                    url == startupInfo.menuLink.informationEnvironmentUrl ->
                        context.getString(R.string.text_drawer_menu_information)
                    url == startupInfo.menuLink.termsUrl ->
                        context.getString(R.string.text_drawer_menu_use)
                    url == startupInfo.menuLink.informationLawUrl ->
                        context.getString(R.string.text_drawer_menu_law)
                    url == startupInfo.menuLink.informationPrivacypolicyUrl ->
                        context.getString(R.string.text_drawer_menu_policy)
                    url == startupInfo.menuLink.howToUrl ->
                        context.getString(R.string.text_drawer_menu_use_instructions)
                    url == startupInfo.menuLink.informationAttentionUrl ->
                        context.getString(R.string.text_drawer_menu_precautions)
                    url == startupInfo.menuLink.supportUrl ->
                        context.getString(R.string.text_drawer_menu_support)
                    url == startupInfo.menuLink.serviceSiteUrl ->
                        context.getString(R.string.text_drawer_menu_service_site)
                    // Detail and campaign pages share the title used for the information menu URL.
                    url.contains(detailPath) || url.contains(campaignPath) ->
                        context.getString(R.string.text_drawer_menu_other_menu)
                    url.contains(pricePath) ->
                        context.getString(R.string.text_drawer_menu_lineup_and_price)
                    url.contains(sizePath) ->
                        context.getString(R.string.text_drawer_menu_size_list)
                    url.contains(paperPath) ->
                        context.getString(R.string.text_drawer_menu_paper_list)
                    url.contains(priceCalcPath) ->
                        context.getString(R.string.text_drawer_menu_price_calculation)
                    url.contains(shippingPath) ->
                        context.getString(R.string.text_drawer_menu_shipping_cost)
                    url.contains(feePath) ->
                        context.getString(R.string.text_drawer_menu_fee)
                    url.contains(paymentPath) ->
                        context.getString(R.string.text_drawer_menu_payment_method)
                    // The my-page and inquiry paths match only when preceded by their endpoint
                    // host string, while the paths above match anywhere in the URL.
                    url.contains("${startupInfo.endpoint.cartFront}${mypagePath}") ->
                        context.getString(R.string.text_drawer_menu_another_information)
                    url.contains("${startupInfo.endpoint.www}${inquiryPath}") ->
                        context.getString(R.string.text_drawer_menu_support)
                    // All four help paths map to the same help title.
                    url.contains(paperHelpPath) || url.contains(trimmingHelpPath) ||
                            url.contains(datePrintHelpPath) || url.contains(whiteBorderHelpPath) ->
                        context.getString(R.string.text_drawer_menu_help)
                    else -> ""
                }
                // For a non-SPA URL that matches nothing, "" is posted, which clears the previous
                // title.
                pageTitle.postValue(nextTitle)
            }
        }

        // Exact match only, so a query string or extra segment on the sign-up-complete URL does not count.
        val isSignUpPath = url == startupInfo.endpoint.spa + signUpCompletePath
        // 同じURLの再読み込みでは true にしない
        if (isSignUpPath && !sameUrl) {
            isSignUpComplete.postValue(true)
        } else {
            // Every other page change, including a reload of the sign-up-complete URL, resets the flag.
            // True therefore lasts only until the next change.
            isSignUpComplete.postValue(false)
        }
    }
}
