/*
 * Runs the startup version check as soon as the view model is created and publishes the outcome as
 * a SplashState in a StateFlow that starts at Checking. checkAppVersion can be called again to
 * retry. Each run resets the state, sets the loading flag and launches the use case. nextState
 * turns a successful result into Ready or NeedUpdate.
 */
package splash

import android.app.Application
import android.app.NotificationManager
import app.base.BaseViewModel
import app.state.ApiResult
import jp.pelterio.photoprint2.common.StartupInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import startup.CheckAppVersionUseCase
import startup.GetStoreReviewUseCase

/**
 * The splash screen's model: checks the app's version against the server's startup info. Its
 * state tells the screen to wait, to go on to the home screen, to ask for an update, or that the
 * check failed (the error also goes to errorLiveData, and retry starts the check again).
 */
class ErrorViewModel(
    application: Application,
    private val notificationManager: NotificationManager,
    private val checkAppVersionUseCase: CheckAppVersionUseCase,
    private val getStoreReviewUseCase: GetStoreReviewUseCase,
) : BaseViewModel(application) {

    /**
     * The four outcomes the fragment switches on: Ready carries the store review flag, NeedUpdate
     * the message and an optional store link, and Failed the error.
     */
    sealed class SplashState {
        object Checking : SplashState()
        data class Ready(val storeReview: Boolean) : SplashState()
        data class NeedUpdate(val message: String, val storeUri: String?) : SplashState()
        data class Failed(val error: Throwable) : SplashState()
    }

    private val _splashState = MutableStateFlow<SplashState>(SplashState.Checking)
    /**
     * Exposed read-only, so only this class writes the state.
     */
    val splashState: StateFlow<SplashState> = _splashState

    init {
        // Starts the check once for each view model, without the fragment asking.
        checkAppVersion()
    }

    fun checkAppVersion() {
        // The state is reset first, so a retry passes back through Checking before its result.
        _splashState.value = SplashState.Checking
        setLoading(true)
        // The loading flag is cleared in both branches before the state changes.
        launchSafely {
            when (val result = checkAppVersionUseCase(Unit)) {
                is ApiResult.Error -> {
                    setLoading(false)
                    // The error goes to BaseViewModel's handleError as well as into Failed.
                    handleError(result.error)
                    _splashState.value = SplashState.Failed(result.error)
                }
                is ApiResult.Success -> {
                    setLoading(false)
                    _splashState.value = nextState(result.value)
                }
            }
        }
    }

    private suspend fun nextState(info: StartupInfo): SplashState =
        if (info.needUpgrade) {
            // Prefers the link whose productType is "android", else the first link; with no links
            // the store URI is null. For example, links [ios, android] give the android link,
            // while [ios] alone gives ios.
            val storeLink = info.appStoreLink.firstOrNull { it.productType == "android" } ?: info.appStoreLink.firstOrNull()
            SplashState.NeedUpdate(info.upgradeMessage, storeLink?.storeUri)
        } else {
            // Only an exact true counts, so a failed or null review result gives Ready(false).
            SplashState.Ready(getStoreReviewUseCase(Unit).getOrNull() == true)
        }
}
