package app.login

/** Whether the cart token is logged in, and as which user (empty when not). */
data class LoginStatus(val isLoggedIn: Boolean, val userId: String)
