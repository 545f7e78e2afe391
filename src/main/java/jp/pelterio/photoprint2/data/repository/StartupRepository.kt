/*
 * Declares startup data loading, the decoded startup info, and three persisted values, with an
 * extension exposing startupInfo through a getter-style function.
 */
package jp.pelterio.photoprint2.data.repository

import app.state.ApiResult
import jp.pelterio.photoprint2.common.StartupInfo

interface StartupRepository  {

    suspend fun initStartupData(): ApiResult<*>

    val startupInfo: StartupInfo

    var informationCheckState: Boolean

    var informationDate: String

    var newsLastTappedDate: String

}

/** startupInfo, for callers that read it as getStartupInfo(). */
fun StartupRepository.getStartupInfo(): StartupInfo = startupInfo
