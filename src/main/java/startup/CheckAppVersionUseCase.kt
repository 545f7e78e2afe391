/*
 * Runs the splash check in order. It loads the startup data through the repository and stops with
 * the repository's error if that failed. It then reads the StartupInfo and fetches the token only
 * when no upgrade is needed. The Lazy providers mean StartupInfo and GetTokenUseCase are not
 * obtained before the load.
 */
package startup

import app.cart.GetTokenUseCase
import app.state.ApiResult
import dagger.Lazy
import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.data.repository.StartupRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/**
 * The splash's check: fetches the startup info from the server and returns it, so the caller can
 * tell whether this version must be updated. A version that may go on also fetches the user's token;
 * a failed fetch of the startup info comes back as its error.
 */
class CheckAppVersionUseCase(
    private val startupRepository: StartupRepository,
    private val startupInfo: Lazy<StartupInfo>,
    private val getTokenUseCase: Lazy<GetTokenUseCase>,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Unit, StartupInfo>(dispatcher) {

    override suspend fun execute(param: Unit): Any? {
        val result = startupRepository.initStartupData()
        // The error result is returned unchanged, and the rest of the check is skipped.
        if (result is ApiResult.Error) {
            return result
        }
        // StartupInfo is taken only after a successful load.
        val info = startupInfo.get()
        if (!info.needUpgrade) {
            // The token call's result is not read; the startup info is returned either way.
            getTokenUseCase.get().invoke(Unit)
        }
        return info
    }
}
