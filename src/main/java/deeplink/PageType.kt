/*
 * Each constant's pageKey equals its own name, the extra's expected value.
 */
package deeplink

/**
 * The page a push notification lands on, named by the intent's "page" extra.
 */
enum class PageType(val pageKey: String) {
    NEW_ENTRY("NEW_ENTRY"),
    NOTICE("NOTICE"),
}
