/*
 * Value that pairs a web page URL with a flag for a menu-page click. Its toString labels itself
 * LoggedInWebPage instead of using the class name.
 */
package app.beldevio

data class LoggedInWebPageTarget(
    val isLoggedInMenuPageOnClick: Boolean,
    val webPageUrl: String
) {

    override fun toString(): String =
        "LoggedInWebPage(isLoggedInMenuPageOnClick=$isLoggedInMenuPageOnClick, webPageUrl=$webPageUrl)"
}
