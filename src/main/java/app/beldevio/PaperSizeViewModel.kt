package app.beldevio

import android.app.Application
import app.base.BaseViewModel
import app.cart.CheckPaymentFinishedUseCase
import app.cart.CheckProjectOrderUseCase
import app.cart.GetPointUseCase
import app.cart.GetTokenUseCase
import app.cart.LoginStateUseCase
import app.cart.LoginUrlOrFileExistsUseCase
import app.cart.LogoutUseCase
import app.cart.RefreshTokenUseCase
import app.count.CountValue
import app.env.AppEnvironment
import app.logging.Logger
import app.login.LoginStatus
import app.news.InformationCheckStateUseCase
import app.news.NewsNotificationStateUseCase
import app.news.SetNewsLastTappedDateUseCase
import app.papersize.GetPaperSizePropertyUseCase
import app.papersize.SetPaperSizePropertyUseCase
import app.picture.usecase.DeleteAllPicturesUseCase
import app.picture.usecase.DeleteGooglePhotosUseCase
import app.picture.usecase.DeleteNotExistingPicturesUseCase
import app.picture.usecase.GoogleInfoUpdateUseCase
import app.picture.usecase.LocalPictureCountUseCase
import app.shipment.ShipmentDateUseCase
import app.shipment.ShipmentGeneralDateUseCase
import app.state.ErrorState
import app.state.Success
import app.upload2.ClearLocalDataUseCase
import app.webview.WebLoadListener
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.common.exception.WebViewTimeoutException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Holds the paper size screen state. Use cases are public vals so the action and handler classes
 * call them directly.
 */
class PaperSizeViewModel(
    application: Application,
    envVar: AppEnvironment,
    val getTokenUseCase: GetTokenUseCase,
    val logoutUseCase: LogoutUseCase,
    val getIsLoginUseCase: LoginStateUseCase,
    getPointUseCase: GetPointUseCase,
    val getSelectedPictureCountUseCase: LocalPictureCountUseCase,
    val getIsOrderProcessUseCase: CheckProjectOrderUseCase,
    val setPaperSizePropertyUseCase: SetPaperSizePropertyUseCase,
    val getPaperSizePropertyUseCase: GetPaperSizePropertyUseCase,
    val getShipmentDateUseCase: ShipmentDateUseCase,
    getShipmentGeneralDateUseCase: ShipmentGeneralDateUseCase,
    val clearPictureAllUseCase: DeleteAllPicturesUseCase,
    val getInformationCheckStateUseCase: InformationCheckStateUseCase,
    val deleteIrrelevantPictureUseCase: DeleteNotExistingPicturesUseCase,
    val deleteRefreshTokenUseCase: RefreshTokenUseCase,
    val getLoginPageUrlUseCase: LoginUrlOrFileExistsUseCase,
    val getIsUpdatedGoogleInfoUseCase: GoogleInfoUpdateUseCase,
    val deleteGoogleTypePictureUseCase: DeleteGooglePhotosUseCase,
    val getIsPaymentFinishedUseCase: CheckPaymentFinishedUseCase,
    val orderCompletedProcessUseCase: ClearLocalDataUseCase,
    val startupInfo: StartupInfo,
    val getNewsNotificationStateUseCase: NewsNotificationStateUseCase,
    setNewsLastTappedDateUseCase: SetNewsLastTappedDateUseCase
) : BaseViewModel(application), WebLoadListener {

    val maxAttempts = 2

    /**
     * The initial state uses empty strings, false flags and an empty product list. paperSize and
     * newsUrl start as null.
     */
    val mutableState: MutableStateFlow<UiState> = MutableStateFlow(
        UiState(
            paperSize = null,
            token = "",
            championId = "",
            shipmentGeneralDate1 = ShipmentGeneralDate("", "", "", ""),
            shipmentGeneralDate2 = ShipmentGeneralDate("", "", "", ""),
            shipmentGeneralDate3 = ShipmentGeneralDate("", "", "", ""),
            selectedCount = "",
            loginStatus = LoginStatus(false, ""),
            showWebViewDialog = "",
            isFinish = false,
            loggedInUrl = "",
            canRefreshWebpage = false,
            popularProducts = ArrayList(),
            showLoggedInMenus = false,
            errorMessage = "",
            selectedLink = "",
            shipmentDate = "",
            showNewsBadge = false,
            newsUrl = null,
            doubleClickedUrl = "",
            loggedInWebPageTarget = LoggedInWebPageTarget(false, ""),
            canPickUpPoint = false,
            canLogout = false,
            isNecklaceLaunch = false,
            isManagingProjectSelection = false,
        )
    )

    /**
     * This is the same instance as mutableState, so an update through either is seen through both.
     */
    val uiState: MutableStateFlow<UiState> = mutableState


    /**
     * A non-Success result leaves showNewsBadge false. newsUrl is always taken from startupInfo
     * either way.
     */
    suspend fun updateLoginState() {
        val result = getNewsNotificationStateUseCase.run(Unit)
        var isReadNewsFlg = false
        if (result is Success) {
            // The cast throws if a Success carries a non-Boolean value.
            isReadNewsFlg = result.data as Boolean
        }
        mutableState.update {
            it.copy(
                showNewsBadge = isReadNewsFlg,
                newsUrl = startupInfo.menuLink.newsUrl
            )
        }
    }


    /**
     * カート選択枚数取得
     */
    suspend fun updateCartBadge() {
        // first() takes only the current count and then stops collecting.
        val selectedResult = getSelectedPictureCountUseCase.invoke(Unit).first()
        val count = (selectedResult.unwrap() as CountValue).count
        val label = when {
            count >= 100 -> "999+"
            // Zero gives an empty label; a count of 5 gives "5".
            count == 0 -> ""
            else -> count.toString()
        }
        mutableState.update { it.copy(selectedCount = label) }
    }


    /**
     * On failure the error goes to handleError and the token is reset to empty, so an earlier
     * token is not kept.
     */
    suspend fun loadToken() {
        val token: String
        val result = getTokenUseCase.run(Unit)
        if (result is Success) {
            result.toString()
            Logger.debug()
            token = result.data as String

        } else {
            result.toString()
            Logger.error()
            // Any non-Success result is assumed to be an ErrorState with a non-null error;
            // otherwise the cast or !! throws here.
            handleError((result as ErrorState<*>).error!!)
            token = ""
        }

        // The token is written once, after either branch.
        mutableState.update { it.copy(token = token) }
    }
    /**
     * Webviewのタイムアウト
     */
    override fun onTimeout() {
        // Timeouts go through the same handleError path as use case failures.
        handleError(WebViewTimeoutException())
    }
}
