package session

/** The login state, under the name its callers import. */
typealias LoginStatus = app.login.LoginStatus
