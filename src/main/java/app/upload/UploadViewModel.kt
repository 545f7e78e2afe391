/*
 * Holds the upload screen's state as LiveData and a StateFlow, and moves the upload through its
 * phases. startUpload sets START and suspendUpload sets SUSPEND_BACKGROUND or STOP and cancels
 * tagged work, while restartUploadIfSuspendedBackground brings a background-suspended upload back
 * to START. UploadState is mutated in place and then reassigned to uploadStateData so observers
 * are notified. handleError passes every error to uploadErrorHandlerImpl in a coroutine, and
 * forwardError lets non-upload errors reach the base handling. The init block seeds the state and
 * then starts the token, count and collector coroutines.
 */
package app.upload

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.webview.WebLoadListener
import app.cart.GetTokenUseCase
import app.cart.LoginStateUseCase
import app.cart.LogoutUseCase
import app.cart.RefreshTokenUseCase
import app.cart.ResetProjectUseCase
import app.cart.SetPrintPropertyUseCase
import app.cart.UploadProjectUseCase
import app.event.GetAndClearFaceCutEventsUseCase
import app.picture.usecase.DeletePictureDataListUseCase
import app.picture.usecase.LocalPictureCountUseCase
import app.picture.usecase.PicturesFlowUseCase
import app.picture.usecase.TotalQuantityUseCase
import app.picture.CountValue
import app.ui.ErrorMessageMapper
import app.upload2.ClearLocalDataUseCase
import app.upload2.LoadPrintSummaryUseCase
import app.upload2.PurgeStaleUploadsUseCase
import app.upload2.ResetSignUpFlagUseCase
import app.upload2.SetOrderNumberUseCase
import app.environment.AppEnvironment
import app.logging.Logging
import app.status.ProcessState
import jp.pelterio.photoprint2.common.enums.UploadApiErrorCode
import app.status.UploadPhase
import java.io.FileNotFoundException
import java.util.ArrayList
import androidx.work.WorkInfo
import androidx.work.WorkManager
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.common.exception.ApiTimeoutException
import jp.pelterio.photoprint2.common.exception.CartApiException
import jp.pelterio.photoprint2.common.exception.PhotoAppException
import jp.pelterio.photoprint2.common.exception.RecoverImageFileBrokenException
import jp.pelterio.photoprint2.common.exception.UploadApiException
import jp.pelterio.photoprint2.common.exception.UploadImageException
import jp.pelterio.photoprint2.common.exception.UploadOutOfMemoryException
import jp.pelterio.photoprint2.common.exception.UploadStorageException
import jp.pelterio.photoprint2.common.exception.UploadUserException
import jp.pelterio.photoprint2.common.exception.WebViewTimeoutException
import jp.pelterio.photoprint2.ui.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import jp.pelterio.photoprint2.R

/**
 * アップロードに関するViewModelクラス
 */
class UploadViewModel(
    application : Application,
    internal val notificationManager: NotificationManager,
    // Use Cases
    internal val getPictureUseCase: PicturesFlowUseCase,
    internal val getTotalQuantityUseCase: TotalQuantityUseCase,
    internal val getSelectedPictureCountUseCase: LocalPictureCountUseCase,
    internal val getTokenUseCase: GetTokenUseCase,
    internal val getIsLoginUseCase: LoginStateUseCase,
    internal val logoutUseCase: LogoutUseCase,
    internal val updateOrderInformationUseCase: ResetSignUpFlagUseCase,
    internal val getOrderInformationUseCase: LoadPrintSummaryUseCase,
    internal val orderCompletedProcessUseCase: ClearLocalDataUseCase,
    internal val createProjectUseCase: ResetProjectUseCase,
    internal val prepareUploadPictureUseCase: PurgeStaleUploadsUseCase,
    internal val uploadProjectUseCase: UploadProjectUseCase,
    internal val updatePaperPropertyUseCase: SetPrintPropertyUseCase,
    internal val deletePicturesUseCase: DeletePictureDataListUseCase,
    internal val setRefreshTokenUseCase: RefreshTokenUseCase,
    internal val setOrderNumberUseCase: SetOrderNumberUseCase,
    internal val retrieveFaceCutEventsUseCase: GetAndClearFaceCutEventsUseCase,
    internal val startupInfo: StartupInfo,
    internal val errorMessageUtil: ErrorMessageMapper,
    internal val envVar: AppEnvironment
) : BaseViewModel(application), WebLoadListener
{
    // ===== UI関連のLiveData定義 =====
    
    /** GetTokenUseCaseで取得した値 */
    val urlState = MutableLiveData("")


    /** 処理中フラグ */
    val isProcessing = MutableLiveData(false)


    /** 処理中フラグをURLの状態も考慮して更新し、外部に通知するLiveData */
    private val combinedStatus = MediatorLiveData<Boolean>()

    /** 中断ボタンを有効にするかどうか */
    val isSuspendEnabled = MutableLiveData(true)


    /** 処理状態のライブデータ */
    val uploadPhase = MutableLiveData(ProcessState.READY)



    /** アップロード状態LiveData */
    val uploadStateData = MediatorLiveData<UploadState>()

    /** エラーメッセージ */
    val messageText = MutableLiveData("")


    /** 決済完了フラグの状態 */
    val flagState = MutableLiveData(false)


    /** 現在表示中のページのURL */
    var currentUrl = ""


    internal val selectedPictures = ArrayList<Pair<String, Exception>>()


    // The coroutine launched in init reads this flag; the upload notification is shown only if the
    // flag is true when it is read.
    var notificationShown = false



    val loginState = MutableLiveData(false)


    /** ページのタイトル */
    val pageTitle = MutableLiveData("")

    /**
     * 注文通番
     */
    val orderNumber = MutableLiveData("")

    /** トーストで知らせるメッセージ */
    val toastMessage = MutableLiveData<String>()

    /** アップロードワーカーの状態 (UploadResultHandlerが受け取る) */
    val uploadWorkInfo = MediatorLiveData<WorkInfo>()

    // 画面とJavaScriptブリッジがこれらの値を別の名前で読む
    val errorEvent get() = errorLiveData
    // Each alias is a getter that returns the same instance, so writing through an alias or the
    // original updates both sets of observers.
    val progressVisible get() = loadingLiveData
    val uploadStatus get() = uploadPhase
    val uploadState get() = uploadStateData
    val token get() = urlState
    val toolbarVisible get() = isSuspendEnabled
    val isSignedIn get() = isProcessing
    val paperUrl get() = pictureState

    // MutableStateFlow で状態を保持
    val pictureState = MutableStateFlow(
        UiState(false, OrderInfo("", false, false, false, 0, 0, 0), false, 0, emptySet())
    )

    // This is a read-only view of the same object, so every value set on pictureState shows up
    // here.
    val pictureFlowState: StateFlow<UiState> = pictureState
    
    /** バックグラウンド処理を管理するWorkManager */
    internal val workManager: WorkManager = WorkManager.getInstance(appContext)

    // The initial UploadState has to be set first: otherwise the count coroutine below would find
    // a null value and skip updating total.
    init {
        // LiveDataに初期状態を設定
        uploadStateData.value = UploadState()

        // URLと処理中フラグの変化を監視する
        combinedStatus.addSource(urlState) { combinedStatus.value = isProcessing.value }
        // combinedStatus mirrors isProcessing, and a change to urlState only re-emits the current
        // isProcessing value.
        combinedStatus.addSource(isProcessing) { combinedStatus.value = it }

        // If getOrThrow in loadToken fails, the failure is raised inside this coroutine and not in
        // the constructor.
        launchSafely { loadToken() }

        launchSafely {
            // The count is 0 when the read fails, so total becomes 0 in that case.
            val count = getSelectedPictureCount()
            uploadStateData.value?.let {
                it.total = count
                // The same object is set again because changing its fields does not notify
                // observers, while setValue always dispatches.
                uploadStateData.value = it
            }
        }

        // 選択中の写真と枚数の変化を注文情報に反映し続ける
        launchSafely { StartSignalCollector(this).run() }
        launchSafely { StopSignalCollector(this).run() }

        launchSafely {
            if (notificationShown) {
                showUploadNotification()
            }
        }
    }


    // A WebView load timeout goes through the same upload error path as any other error.
    override fun onTimeout() {
        handleError(WebViewTimeoutException())
    }

    // Only runs when a state exists. It returns the upload to STOP with a continuable error type
    // and no message.
    override fun clearError() {
        uploadStateData.value?.apply {
            status = UploadPhase.STOP
            errorType = UploadApiErrorCode.CONTINUABLE
            errorMessage = null
        }?.let {
            uploadStateData.value = it
        }
    }

    /**
     * 選択中の画像枚数を取得する（失敗時は0）
     */
    internal suspend fun getSelectedPictureCount(): Int {
        // Only the first emission is used. A failed result, a value that is not a CountValue, or
        // any other Throwable all give 0.
        return try {
            (getSelectedPictureCountUseCase.flow(Unit).first().getOrThrow() as CountValue).count
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * トークンを取得してLiveDataに設定する
     */
    internal suspend fun loadToken() {
        // When the result is a failure this throws, and urlState keeps its previous value.
        urlState.value = getTokenUseCase(Unit).getOrThrow()
    }

    /**
     * アップロード通知を作成し、4秒後に表示する
     */
    internal suspend fun showUploadNotification() {
        val title = appContext.getString(R.string.cart_upload_notification_title)
        val text = appContext.getString(R.string.cart_upload_notification_text)
        // The intent opens MainActivity as a launcher entry, and FLAG_UPDATE_CURRENT updates any
        // existing PendingIntent with request code 0 instead of creating a second one.
        val pendingIntent = PendingIntent.getActivity(
            appContext.applicationContext,
            0,
            Intent(appContext.applicationContext, MainActivity::class.java)
                .setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // On Android 8 and later, this channel id must match a channel created elsewhere, or the
        // notification is not shown.
        val notification: Notification = NotificationCompat.Builder(appContext, "NOTIFICATION_CHANNEL_UPLOAD_ID")
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_notification)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // If the coroutine is cancelled during this wait, the notification is never posted.
        delay(4000L)
        // Id 1 means a later notify with the same id replaces this notification.
        notificationManager.notify(1, notification)
    }

    /**
     * アップロード状態をエラーに更新する
     */
    internal fun setErrorState(errorType: UploadApiErrorCode, message: String?) {
        // Does nothing when there is no state yet. The total and completed counts are kept.
        uploadStateData.value?.let {
            it.status = UploadPhase.ERROR
            it.errorType = errorType
            it.errorMessage = message
            uploadStateData.value = it
        }
    }

    /**
     * photo/paper/ のURLを生成する
     * @return 生成されたURL
     */
    fun getPaperUrl(): String {
        // The path is appended directly, so baseUrl must end with a slash to form a valid URL.
        return "${startupInfo.endpoint.baseUrl}photo/paper/"
    }

    /**
     * 中断ボタンの状態を現在のURLに基づいて更新する
     */
    fun updateUploadButtonState() {
        // These are exact string matches, so a URL with a query string or a different trailing
        // part is not treated as a destination.
        val isAtDestination = 
                       (currentUrl == "${startupInfo.endpoint.baseUrl}cart/complete/" ||
                               currentUrl == "${startupInfo.endpoint.baseUrl}cart/error/") // 完了/エラー画面

        val isAtUploadPage = currentUrl == "${startupInfo.endpoint.baseUrl}cart/upload/"
        // 完了・エラーページにいる場合、またはアップロード中の場合に中断ボタンを無効化
        val canSuspend = when {
            isAtDestination -> false // 完了、エラーページでは無効
            // On the upload page the button is enabled only in STOP or SUSPEND_BACKGROUND; START,
            // ERROR, INIT or a null state disable it.
            isAtUploadPage -> uploadStateData.value?.status == UploadPhase.STOP ||
                              uploadStateData.value?.status == UploadPhase.SUSPEND_BACKGROUND // アップロード中は無効

            else -> true // その他のページでは有効
        }

        Logging.logger.log()
        // For example, on the upload page with status START this sets false; on any page other
        // than complete, error or upload it sets true.
        isSuspendEnabled.value = canSuspend
    }


    /**
     * バックグラウンドで中断したアップロードを、画面に戻ったときに再開する
     */
    fun restartUploadIfSuspendedBackground() {
        // Only SUSPEND_BACKGROUND is resumed; a user STOP stays stopped.
        if (uploadStateData.value?.status == UploadPhase.SUSPEND_BACKGROUND) {
            // startUpload only marks the state START; resumeUpload is what enqueues the worker.
            startUpload()
        }
    }

    /**
     * STARTになったアップロードを始める（プロジェクトを用意してワーカーを登録する）
     */
    fun resumeUpload() {
        // Running inside launchSafely lets the suspending enqueue work run from a plain,
        // non-suspending call.
        launchSafely { enqueueUploadWorkerImpl() }
    }

    /**
     * 用紙選択後に、注文情報（用紙サイズ・白フチ・日付印字）を読み込む
     */
    suspend fun confirmPaperStatus() {
        ScreenStateUpdater(this).run()
    }

    // This lets code that holds the ViewModel start coroutines through launchSafely.
    fun launchTask(task: suspend () -> Unit) = launchSafely(task)

    fun reportError(e: Throwable) = BaseViewModel.reportError(e)

    fun startUpload() {
        // A missing state is replaced by a fresh one; otherwise the existing counts and error
        // fields are kept and only the status changes.
        uploadStateData.value = (uploadStateData.value ?: UploadState()).apply {
            status = UploadPhase.START
        }
    }

    /**
     * アップロードを中断する
     * suspendがtrueの場合はバックグラウンドアップロードに移行する
     */
    fun suspendUpload(suspend: Boolean) {
        // 中断状態を設定
        uploadStateData.value = uploadStateData.value?.also {
            // The tagged work is cancelled in both cases, so a background suspend keeps only the
            // SUSPEND_BACKGROUND status until restartUploadIfSuspendedBackground sets START again.
            it.status = if (suspend) UploadPhase.SUSPEND_BACKGROUND else UploadPhase.STOP
        } ?: UploadState(
            status = if (suspend) UploadPhase.SUSPEND_BACKGROUND else UploadPhase.STOP
        )
        
        // バックグラウンドタスクをキャンセル
        workManager.cancelAllWorkByTag("UPLOAD_WORKER_TAG")
    }

    /**
     * エラー発生時の画面状態を更新
     */
    override fun handleError(t: Throwable) {
        // UploadErrorHandler maps the error to the upload error state that the page receives.
        launchSafely{
            // The error is handled in a coroutine, so the upload state changes only after
            // handleError has returned.
            uploadErrorHandlerImpl(t)
        }
    }

    /**
     * アップロードのエラーではないものを画面共通のエラー処理に回す
     */
    internal fun forwardError(t: Throwable) = super.handleError(t)

    /* =========================================================
       UTILS
       ========================================================= */

    // 例外種別に応じたアップロード例外を生成する
    internal fun createUploadException(
        title: String,
        message: String,
        exceptionType: Int,
        code: Int,
    ): Exception {

        Logging.logger.log()

        // エラー種別に応じて適切なカスタム例外クラスを生成する
        val ex :Exception  = when (exceptionType) {
            // Only types 0 and 1 use title, message and code, and type 2 uses only the title.
            // Types 4 and 6 to 10 ignore all three arguments.
            0 -> UploadApiException(title, message, code)
            1 -> CartApiException(title, message, code)       // CART API エラー
            2 -> FileNotFoundException(title)                  // ファイルが見つからない
            4 -> ApiTimeoutException(null)                        // API タイムアウト
            6 -> UploadStorageException()                      // 記憶領域不足
            7 -> UploadImageException()                        // 画像処理エラー
            8 -> UploadUserException()                         // ユーザーによる操作
            9 -> UploadOutOfMemoryException()                 // メモリ不足
            10 -> RecoverImageFileBrokenException()     // 画像ファイル破損
            else        ->  {val reason= PhotoAppException(title)
                // Types without a branch, such as 3 or 5, become a retryable PhotoAppException
                // whose cause is a PhotoAppException built from the title.
                PhotoAppException(cause = reason, retryable = true)} // その他の例外（汎用）
        }

        return ex
    }


}
