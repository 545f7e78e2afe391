package app.cart

/** The login page's callback parameter, under the name its callers import. */
typealias UrlParam = app.cart.LoginCallbackParam
