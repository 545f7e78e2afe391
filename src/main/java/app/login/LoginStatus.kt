package app.login

/**
 * The cart user's login state: whether a user is logged in, and that user's id ("" when logged
 * out). The home screen keeps it as UiState.cartUser and reads it under CartUser and LoginState.
 */
data class LoginStatus(
    val isLoggedIn: Boolean,
    val userId: String,
)
