package app.beldevio

import app.login.LoginStatus as CartUser
import jp.pelterio.photoprint2.common.StartupInfo.AppStoreLink as SelectCustomPackType

/**
 * Immutable screen state, replaced through copy() so each change yields a new instance. Only
 * paperSize and newsUrl may be null. Only the two debug ids and errorMessage have defaults, so every
 * other field must be passed when building it.
 */
data class UiState(
    // 選択したプリントのサイズ
    val paperSize: String?,
    // 配送情報 : メール便
    val shipmentMailDate: String,
    // 配送情報 : 宅配便
    val shipmentDeliveryDate: String,
    // サービスパック・発送日情報
    val shipmentPhotoYupacketDate: ShipmentGeneralDate,
    // 配送情報 : ネコポス
    val shipmentPhotoMailDate: ShipmentGeneralDate,
    // 配送情報 : 宅配便
    val shipmentPhotoDeliveryDate: ShipmentGeneralDate,
    // 出荷日・時刻文言
    val shipmentGeneralClosingTime: String,
    // カートユーザー情報
    val cartUser: CartUser,
    // カート内選択数
    val selectedCount: String,
    // 注意事項
    val isCheckedInfo: Boolean,
    // トークン
    val token: String,
    // PageFinished時にtrueに変更する(WebViewViewModel)
    val isPageFinished: Boolean,
    // 外部アプリID
    val relatedAppStoreLinks: List<SelectCustomPackType>,
    // WebView選択ダイアログ
    val isOpenWebViewDialog: Boolean,
    // ダイアログで設定したStartURL
    val dialogStartUrl: String,
    // ユーザー所持ポイント
    val point: String,
    val isProjectDuplicateChecked: Boolean,
    // paperSizeId
    val paperSizeId: String,

    val loginPageUrl: String,
    val debugSalesForceRegistrationId: String = "",
    val debugSalesForceProfileId: String = "",
    val loggedInWebPage: LoggedInWebPageTarget,
    val isLoggedInUserWebPage: Boolean,
    val isCloseLoggedInMenu: Boolean,
    val isPaymentFinished: Boolean,
    val showNewsBadge: Boolean,
    val newsUrl: String?,
    // エラーメッセージ (shown once, then reset to "")
    val errorMessage: String = "",
)
