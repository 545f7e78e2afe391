/*
 * Each constant carries the host value its URIs must have.
 */
package deeplink

/**
 * A deep link (ACTION_VIEW) the home screen opens, told apart by the host of its URI.
 */
enum class DeepLinkType(val domain: String) {
    NOTICE("notice"),
}
