/*
 * Keeps the whole screen state in one MutableStateFlow of UiState. Each update method fetches one
 * part through a use case and writes it with a copy inside update, so concurrent writers only
 * replace their own fields. Public entry points start the work through launchSafely, either with
 * inline blocks or with action objects such as SizeUpdateAction and ClearSelectionAction. Those
 * action objects reach back into the view model for its use cases and state. The fragment and its
 * event handlers read the same flow under the names uiState5 and state.
 */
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
import app.picture.CountValue
import app.picture.usecase.LocalPictureCountUseCase
import app.shipment.ShipmentDateUseCase
import app.shipment.ShipmentGeneralDateUseCase
import app.state.ErrorState
import app.state.Success
import app.upload2.ClearLocalDataUseCase
import app.webview.WebLoadListener
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.data.repository.entity.GetShipmentGeneralInfo
import jp.pelterio.photoprint2.common.exception.WebViewTimeoutException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Every use case except the last is a public property, so the action classes can call them through
 * the view model.
 */
class PaperSizeViewModel(
    application: Application,
    val envVar: AppEnvironment,
    val getTokenUseCase: GetTokenUseCase,
    val logoutUseCase: LogoutUseCase,
    val getIsLoginUseCase: LoginStateUseCase,
    val getPointUseCase: GetPointUseCase,
    val getSelectedPictureCountUseCase: LocalPictureCountUseCase,
    val getIsOrderProcessUseCase: CheckProjectOrderUseCase,
    val setPaperSizePropertyUseCase: SetPaperSizePropertyUseCase,
    val getPaperSizePropertyUseCase: GetPaperSizePropertyUseCase,
    val getShipmentDateUseCase: ShipmentDateUseCase,
    val getShipmentGeneralDateUseCase: ShipmentGeneralDateUseCase,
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
     * The starting state uses empty strings and false flags. paperSize stays null until a size is
     * set, and uiStateUpdate also maps an empty id to null.
     */
    val mutableState: MutableStateFlow<UiState> = MutableStateFlow(
        UiState(
            paperSize = null,
            shipmentMailDate = "",
            shipmentDeliveryDate = "",
            shipmentPhotoYupacketDate = ShipmentGeneralDate("", "", "", ""),
            shipmentPhotoMailDate = ShipmentGeneralDate("", "", "", ""),
            shipmentPhotoDeliveryDate = ShipmentGeneralDate("", "", "", ""),
            shipmentGeneralClosingTime = "",
            cartUser = LoginStatus(false, ""),
            selectedCount = "",
            isCheckedInfo = false,
            token = "",
            isPageFinished = false,
            relatedAppStoreLinks = ArrayList(),
            isOpenWebViewDialog = false,
            dialogStartUrl = "",
            point = "",
            isProjectDuplicateChecked = false,
            paperSizeId = "",
            loginPageUrl = "",
            loggedInWebPage = LoggedInWebPageTarget(false, ""),
            isLoggedInUserWebPage = false,
            isCloseLoggedInMenu = false,
            isPaymentFinished = false,
            showNewsBadge = false,
            newsUrl = null,
        )
    )

    /**
     * This is the same instance as mutableState, not a copy, so an update made under any of the
     * names reaches every collector, such as EventCollector.
     */
    val uiState5: MutableStateFlow<UiState> = mutableState

    /** The same flow again, under the name the web view client and the screen read it by. */
    val state: MutableStateFlow<UiState> get() = mutableState


    /**
     * If the use case does not succeed, showNewsBadge is written as false. newsUrl is copied from
     * startupInfo either way.
     */
    suspend fun updateLoginState() {
        val result = getNewsNotificationStateUseCase.run(Unit)
        var isReadNewsFlg = false
        if (result is Success) {
            // The Success data is assumed to be a Boolean; data of any other type throws here.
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
        // first() takes only the current count and does not keep collecting, so the badge changes
        // only when this method runs again.
        val selectedResult = getSelectedPictureCountUseCase.flow(Unit).first()
        val count = (selectedResult.unwrap() as CountValue).count
        // For example, a count of 1200 becomes "999+", 42 becomes "42", and 0 becomes "", which
        // leaves the badge label empty.
        val label = when {
            count > 999 -> "999+"
            count == 0 -> ""
            else -> count.toString()
        }
        mutableState.update { it.copy(selectedCount = label) }
    }


    /**
     * On failure the error goes to handleError and token is written as "", which replaces any
     * earlier token.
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
            // Any result that is not Success is assumed to be an ErrorState; anything else throws
            // at this cast.
            handleError((result as ErrorState).error)
            token = ""
        }

        mutableState.update { it.copy(token = token) }
    }
    /**
     * 表示の更新: カートの選択枚数、ログイン状態とポイント、出荷予定日、お知らせ。Each part runs on
     * its own, so one failing (shown as an error) leaves the others.
     */
    fun update() {
        launchSafely { updateCartBadge() }
        // The two calls share one coroutine, so errorMessageContinuation finishes before
        // updatePoint reads the login flag.
        launchSafely {
            errorMessageContinuation()
            updatePoint()
        }
        launchSafely { updateShipmentDates() }
        launchSafely { updateLoginState() }
    }

    /**
     * ログイン中ならカートのポイントを取得
     */
    suspend fun updatePoint() {
        // The login flag is read at call time. When logged out, point keeps whatever value it had.
        if (!mutableState.value.cartUser.isLoggedIn) return
        // getOrThrow throws on failure, so the state is not updated.
        val point = getPointUseCase(Unit).getOrThrow()
        mutableState.update { it.copy(point = point) }
    }

    /**
     * 出荷予定日: the photo prints' dates per shipping method, and the mail and delivery dates.
     */
    suspend fun updateShipmentDates() {
        // The three requests run one after another, and all fields are written by a single update
        // at the end. If any request throws, none of the shipment fields change.
        val general = getShipmentGeneralDateUseCase(Unit).getOrThrow()
        val mail = getShipmentDateUseCase("PHOTO_MAIL").getOrThrow()
        val delivery = getShipmentDateUseCase("PHOTO_DELIVERY").getOrThrow()
        mutableState.update {
            it.copy(
                shipmentMailDate = mail.shipmentDate,
                shipmentDeliveryDate = delivery.shipmentDate,
                shipmentPhotoYupacketDate = general.photoYupacket.toShipmentGeneralDate(),
                shipmentPhotoMailDate = general.photoMail.toShipmentGeneralDate(),
                shipmentPhotoDeliveryDate = general.photoDelivery.toShipmentGeneralDate(),
                shipmentGeneralClosingTime = general.photoYupacket.newDigitalPrint.closingTime,
            )
        }
    }

    /**
     * The four print types are passed by position, so their order must match the
     * ShipmentGeneralDate constructor.
     */
    private fun GetShipmentGeneralInfo.ShipmentTypeData.toShipmentGeneralDate() = ShipmentGeneralDate(
        newDigitalPrint.shipmentDate,
        shimaumaOriginal.shipmentDate,
        fujiColorPremiumPrint.shipmentDate,
        fujiColorKg.shipmentDate,
    )

    /**
     * Reloads the token and the cart count.
     */
    suspend fun refresh() {
        // The token loads first, then the cart count; each step waits for the one before.
        loadToken()
        updateCartBadge()
    }

    /**
     * updateUiState finishes before the paper size id is read. A non-empty id is stored in both
     * fields, while "" leaves paperSize null.
     */
    fun uiStateUpdate(): Job = launchSafely {
        updateUiState()
        val paperSizeId = getPaperSizePropertyUseCase(Unit).getOrThrow().paperSizeId
        mutableState.update { it.copy(paperSizeId = paperSizeId, paperSize = paperSizeId.ifEmpty { null }) }
    }

    /**
     * SizeUpdateAction takes these by position: lowestPrice arrives as its width, imageWidthError
     * as height and imageHeightError as margin. They go into SetPaperSizeRequest in that order.
     */
    fun sizeUpdateAction(paperSizeId: String, lowestPrice: Int, imageWidthError: Int, imageHeightError: Int): Job =
        launchSafely(SizeUpdateAction(this, paperSizeId, lowestPrice, imageWidthError, imageHeightError))

    /**
     * Each action object is itself a suspend () -> Unit, so it is passed to launchSafely directly
     * instead of being wrapped in a lambda.
     */
    fun clearSelectionAction(): Job = launchSafely(ClearSelectionAction(this))

    fun applyUiStateAction(): Job = launchSafely(ApplyUiStateAction(this))

    fun refreshAction(): Job = launchSafely(RefreshAction(this))

    fun checkLastUpdate(): Job = launchSafely { loadingGuardContinuation() }

    fun checkLoginPagePreConnection(): Job = launchSafely { checkLoginPagePreConnectionContinuation() }

    /**
     * ログアウト: logs out of the cart, removes the refresh token and reloads the login state.
     */
    fun deleteRefreshToken(): Job = launchSafely {
        // getOrThrow ends the block when logout fails, so the token continuation and the error
        // continuation run only after a successful logout.
        logoutUseCase(Unit).getOrThrow()
        deleteRefreshTokenContinuation()
        errorMessageContinuation()
    }

    fun setPageFinished(isPageFinished: Boolean) {
        mutableState.update { it.copy(isPageFinished = isPageFinished) }
    }

    fun dismissDialog() {
        // Only the flag is cleared; dialogStartUrl keeps its last value.
        mutableState.update { it.copy(isOpenWebViewDialog = false) }
    }

    /**
     * Webviewのタイムアウト
     */
    override fun onTimeout() {
        // A web view timeout goes through handleError, the same path a failed token load takes.
        handleError(WebViewTimeoutException())
    }
}
