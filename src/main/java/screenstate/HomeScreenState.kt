/*
 * Abstract read-only properties only; nothing is computed or stored here. Several are typed Any?,
 * so readers of this class learn nothing of their concrete types, and LoginState nests one more
 * abstract flag.
 */
package screenstate

/**
 * The home screen's state of another version as MappingCollector's kinds 1 to 16 read it (its paper sizes, cart,
 * login and menu flags). Only those kinds name it, and only the left-out FlowMapper creates them; this version's
 * home state is app.beldevio.UiState.
 */
abstract class HomeScreenState {
    abstract val paperSizes: Any?
    abstract val selectedPhotoNum: Int
    abstract val cartStatus: Any?
    abstract val cartItemId: String
    abstract val isLoadedPrintplusData: Boolean
    abstract val isOpenDownloadFailedDialog: Boolean
    abstract val loginState: LoginState
    abstract val isOpenLoggedInUserWebPage: Boolean
    abstract val isOpenLoggedInMenu: Boolean
    abstract val loggedInMenuUrl: String
    abstract val paperSizeRecentOrPayment: Any?
    abstract val paperSize: String?

    abstract class LoginState {
        abstract val isLoggedIn: Boolean
    }
}
