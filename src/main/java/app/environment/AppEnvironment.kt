/*
 * Declares the values the app reads through one injected environment object, with
 * AppEnvironmentImpl supplying them. These are the web base URL, the order limit, the user agent,
 * the asp id and the page paths.
 */
package app.environment

/**
 * The environment the app runs against: its organisation (asp) id, the user agent it adds to web
 * views, the web front and the page paths the screens open or recognise.
 */
interface AppEnvironment {
    val web: Web
    val order: Order
    val appUserAgent: String
    fun getOrgId(): Int

    val informationDetailPath: String
    val informationCampaignPath: String
    val productPricePath: String
    val productSizePath: String
    val productPaperPath: String
    val productPriceCalcPath: String
    val deliveryShippingPath: String
    val deliveryFeePath: String
    val deliveryPaymentPath: String
    val mypagePath: String
    val supportInquiryPath: String
    val paperHelpPath: String
    val trimmingHelpPath: String
    val datePrintHelpPath: String
    val whiteBorderHelpPath: String
    val signUpPath: String
    val signUpCompletePath: String

    /**
     * Web and Order only hold the value passed to their constructor, and neither checks it.
     */
    class Web(val baseUrl: String)

    class Order(val quantityLimit: Int)
}
