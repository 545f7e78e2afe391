package app.upload

import jp.pelterio.photoprint2.common.enums.UploadApiErrorCode
import app.status.UploadPhase

/**
 * アップロード処理のStateクラス
 */
data class UploadState(
    /** 現在のアップロードフェーズ */
    var status: UploadPhase = UploadPhase.INIT,

    /** 現在のアップロード進行状況（総枚数） */
    var total: Int = 0,

    /** アップロードの进行状況（完了枚数） */
    var completed: Int = 0,

    /** 現在のプロジェクトID */
    var projectId: Int = 0,

    /** アップロードで発生したエラータイプ */
    var errorType: UploadApiErrorCode = UploadApiErrorCode.CONTINUABLE,

    /** エラーメッセージ */
    var errorMessage: String? = null
)
