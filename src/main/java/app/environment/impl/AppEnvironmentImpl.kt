/*
 * Supplies AppEnvironment's values as constants set when the object is built. Every instance
 * therefore reads the same, and nothing here changes at run time.
 */
package app.environment.impl

import app.environment.AppEnvironment

/**
 * The production environment: asp id 2 (the one the startup and cart calls send), the web front and
 * the page paths.
 */
class AppEnvironmentImpl : AppEnvironment {
    override val web = AppEnvironment.Web("https://shop.example")
    /**
     * The order limit is fixed at 20 for this environment.
     */
    override val order = AppEnvironment.Order(20)
    override val appUserAgent = "_print2/57"
    override fun getOrgId(): Int = 2

    /**
     * These paths begin with "/", so baseUrl followed directly by the path already forms a full
     * address with one separator.
     */
    override val informationDetailPath = "/webview/partnerprint/information/detail"
    override val informationCampaignPath = "/webview/partnerprint/information/campaign"
    override val productPricePath = "/webview/partnerprint/product/price"
    override val productSizePath = "/webview/partnerprint/product/size"
    override val productPaperPath = "/webview/partnerprint/product/paper"
    override val productPriceCalcPath = "/webview/partnerprint/product/price_calc"
    override val deliveryShippingPath = "/webview/partnerprint/delivery/shipping"
    override val deliveryFeePath = "/webview/partnerprint/delivery/fee"
    override val deliveryPaymentPath = "/webview/partnerprint/delivery/payment"
    /**
     * This path and the two sign-up ones have no leading "/" and end with "/". Joining any of them
     * to baseUrl needs its own separator between the two.
     */
    override val mypagePath = "mypage/"
    override val supportInquiryPath = "support/inquiry/"
    /**
     * The help pages sit under a different webview folder from the partnerprint pages above, but
     * they still start with "/".
     */
    override val paperHelpPath = "/webview/sampleshop/help/paper"
    override val trimmingHelpPath = "/webview/sampleshop/help/trimming"
    override val datePrintHelpPath = "/webview/sampleshop/help/date_print"
    override val whiteBorderHelpPath = "/webview/sampleshop/help/white_border"
    override val signUpPath = "signup/"
    override val signUpCompletePath = "signup/complete/"
}
