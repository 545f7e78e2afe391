/*
 * Gives screen ViewModels a shared error and loading channel. launchSafely runs a block in
 * viewModelScope, and any throwable that escapes it clears loading and goes to handleError.
 * handleError posts the error to errorLiveData and may report it. uiStateFlow carries the same two
 * values as a flow; ErrorStateUpdater updates it.
 */
package app.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.pelterio.photoprint2.common.exception.PhotoAppException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class BaseViewModel(
    application: Application
) : ViewModel() {
    /**
     * Writable side of uiState, which exposes the same flow read-only unless a subclass overrides
     * it.
     */
    val uiStateFlow = MutableStateFlow(BaseUiState(null, false))
    /**
     * ViewModel共通のUI状態
     * - errorState   : 発生した最新のエラー
     * - loadingState : 読み込み中かどうか
     *
     * 各画面ViewModelはこの状態を引き継いで利用可能
     */
    open val uiState: StateFlow<Any?> = uiStateFlow

    private val application: Application = application

    val errorLiveData = MutableLiveData<Throwable?>(null)

    val loadingLiveData = MutableLiveData(false)
    /**
     * アプリケーションContext
     */
    val appContext: Context
        get() = application.applicationContext

    /**
     * 直前に発生したエラー通知をクリア
     */
    open fun clearError() {
        errorLiveData.value = null
    }

    /**
     * ViewModel内の安全な coroutine 実行
     *
     * - 例外発生時は loading を解除し、例外を handleError に委譲する
     */
    fun launchSafely(suspendFunc: suspend () -> Unit): Job {
        // viewModelScope runs on the main dispatcher, so the catch block may set LiveData values
        // directly. Any throwable, cancellation included, clears loading before handleError
        // decides what to do.
        val job = viewModelScope.launch {
            try {
                suspendFunc()
            } catch (e: Throwable) {
                setLoading(false)
                handleError(e)
            }
        }
        return job
    }

    /**
     * ViewModel共通の例外処理
     *
     * - CancellationExceptionは再送出せず無視
     * - それ以外はエラー状態配信 + ログ記録 + エラー報告
     */
    open fun handleError(t: Throwable) {
        if (t is CancellationException) {
            return
        }
        errorLiveData.value = t
        Logger.logError()
        // A PhotoAppException goes to Crashlytics only when retryable; any other throwable is
        // always recorded.
        val error = t as? PhotoAppException
        if (error != null) {
            if (error.retryable) {
                BaseViewModel.reportError(error)
            }
        } else {
            BaseViewModel.reportError(t)
        }
    }

    /**
     * ローディング表示状態を更新
     */
    fun setLoading(loading: Boolean) {
        loadingLiveData.value = loading
    }

    companion object {
        @JvmStatic
        fun reportError(e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
