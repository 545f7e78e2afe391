/*
 * Uploads the current print project to the cart when paper is selected and the phase allows it. It
 * gets a token and checks that each local picture file still opens; if any are missing it deletes
 * their records and throws PictureNotFoundException. Otherwise it serializes print settings and
 * picture data to JSON and sends them under the stored project ID, returning that ID with true, or
 * rethrowing the update error.
 */
package app.cart

import app.picture.usecase.UriParam
import app.state.ApiResult
import usecase.AbstractSuspendUseCase
import model.AlbumType
import model.UploadPhase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import logging.AppLog
import jp.pelterio.photoprint2.common.exception.CartApiException
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException
import jp.pelterio.photoprint2.data.api.cart.ProjectJson
import jp.pelterio.photoprint2.data.repository.CartRepository
import jp.pelterio.photoprint2.data.repository.PictureRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import dispatcher.DefaultDispatcher

class UploadProjectUseCase(
    private val moshi: Moshi,
    private val cartRepository: CartRepository,
    private val pictureRepository: PictureRepository,
    private val printPropertyRepository: PrintPropertyRepository,
    private val getTokenUseCase: GetTokenUseCase,
    private val getIsExistFileUseCase: LoginUrlOrFileExistsUseCase,
    dispatcher: DefaultDispatcher,
) : AbstractSuspendUseCase<UploadStateParam, FirstIndexContinuation>(dispatcher) {

    override suspend fun execute(param: UploadStateParam): ApiResult<FirstIndexContinuation> = uploadProject(param)

    suspend fun uploadProject(param: UploadStateParam): ApiResult<FirstIndexContinuation> {
        AppLog.d()
        AppLog.d("LifecycleState=${param.uploadState}")

        val uploadState = param.uploadState
        // Without paper selected nothing is sent and the result is FirstIndexContinuation(0,
        // false), before any token is fetched.
        if (!param.isPaperSelected) return ApiResult.Success(FirstIndexContinuation(0, false))
        // Only the CREATE_PROJECT and COMPLETE phases go on; every other phase gets the same (0,
        // false) result.
        if (uploadState != UploadPhase.CREATE_PROJECT && uploadState != UploadPhase.COMPLETE) return ApiResult.Success(
            FirstIndexContinuation(0, false)
        )

        val token = getTokenUseCase.invoke(Unit).unwrap()

        // ローカルファイルが存在しない写真のIDを集める
        val deleteList = mutableListOf<String>()
        // A null picture list leaves deleteList empty; only LOCAL album pictures are checked,
        // through the file-exists use case in its Context mode.
        pictureRepository.pictures.value?.let {
            for (picture in it) {
                if (picture.albumType == AlbumType.LOCAL) {
                    if (!(getIsExistFileUseCase.invoke(UriParam(picture.uri)).unwrap() as Boolean)) deleteList.add(picture.pictureId)
                }
            }
        }

        // 存在しないファイルがあれば関連データを削除して例外を投げる
        val joinedJson = if (deleteList.isEmpty()) buildProjectJson()
        else {
            // For example, two missing local files remove both IDs from pictures, upload info and
            // trimming data before the throw, so nothing is uploaded.
            pictureRepository.deleteByPictureIds(deleteList)
            pictureRepository.deleteUploadInfos(deleteList)
            pictureRepository.deleteTrimmingInfoAndFiles(deleteList)
            throw PictureNotFoundException()
        }
        AppLog.d()

        // projectId is read after the checks; the success result returns this same value, not one
        // taken from the server response.
        val projectId = printPropertyRepository.projectId
        AppLog.d("projectId=$projectId")
        val result = cartRepository.updateProject(token, projectId, joinedJson)
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(FirstIndexContinuation(projectId, true))
            is ApiResult.Error -> {
                val error = result.error
                if (error is CartApiException && error.code == "1000000000") {
                    // エラーコード1000000000の場合はローカルのプロジェクト情報を片付けてから投げ直す
                    printPropertyRepository.projectId = 0
                    pictureRepository.deleteUploadInfoAll()
                }
                // Other errors are rethrown with local project data left as is.
                throw error
            }
        }
    }

    /**
     * Gathers picture and upload info together with the stored print settings and last upload type
     * into ProjectJson, with a fixed version string.
     */
    suspend fun buildProjectJson(): String {
        val selectPictureAndUploadInfoAll = pictureRepository.selectPictureAndUploadInfoAll()
        val paperId = printPropertyRepository.paperId
        val productId = printPropertyRepository.productId
        val colorAdjustFlg = printPropertyRepository.colorAdjustFlg
        val isDatePrint = printPropertyRepository.isDatePrint
        val uploadType = pictureRepository.lastUploadType
        val projectJson = ProjectJson(
            paperId,
            productId,
            colorAdjustFlg,
            isDatePrint,
            uploadType,
            "2.0.0",
            selectPictureAndUploadInfoAll
        )

        // serializeNulls keeps null fields in the JSON as explicit nulls instead of dropping them.
        val projectJsonAdapter: JsonAdapter<ProjectJson> = moshi.adapter(ProjectJson::class.java).serializeNulls()
        return projectJsonAdapter.toJson(projectJson)
    }
}
