/*
 * Makes sure the logged-in user has a cart project that has not been ordered yet. resetProject
 * needs a login and a user id, then either creates a new project when none is stored or fetches
 * the stored one. An ordered project triggers a full local wipe of picture, trimming and upload
 * data, .jpg files and print properties, followed by ProjectDuplicateException. A failed fetch
 * clears the project id and upload info before rethrowing. The project id in
 * PrintPropertyRepository is the state that ties these steps together.
 */
package app.cart

import android.content.Context
import app.state.ApiResult
import dispatch.DefaultDispatcher
import jp.pelterio.photoprint2.common.exception.CartApiException
import jp.pelterio.photoprint2.common.exception.ProjectDuplicateException
import jp.pelterio.photoprint2.data.api.cart.ProjectGetRecordResponse
import jp.pelterio.photoprint2.data.repository.CartRepository
import jp.pelterio.photoprint2.data.repository.PictureRepository
import jp.pelterio.photoprint2.data.repository.PrintPropertyRepository
import jp.pelterio.photoprint2.data.repository.TokenRepository
import logging.LoggerHolder
import usecase.AbstractSuspendUseCase
import app.state.getData
import jp.pelterio.photoprint2.data.api.cart.getOrder_flg

public class ResetProjectUseCase(
    val context: Context,
    val tokenRepository: TokenRepository,
    val cartRepository: CartRepository,
    val printPropertyRepository: PrintPropertyRepository,
    val pictureRepository: PictureRepository,
    dispatcher: DefaultDispatcher,
) : AbstractSuspendUseCase<Unit, Unit>(dispatcher, 0) {

    override suspend fun execute(params: Unit): ApiResult<Unit> {
        return resetProject()
    }

    suspend fun resetProject(): ApiResult<Unit> {
        // A missing login and a missing user id are both reported the same way, as a 401.
        if (!this.tokenRepository.isLogin().getData()) {
            throw CartApiException(401)
        }
        val token = this.tokenRepository.getRawToken()
        if (this.tokenRepository.getUserId() == null) {
            throw CartApiException(401)
        }
        val orderId = this.printPropertyRepository.getProjectId()
        LoggerHolder.logger.log()
        // With no stored project (id 0 or negative), a new one is created and its returned id is
        // saved; createProject's data must be a Number for the cast to succeed.
        if (orderId <= 0) {
            LoggerHolder.logger.log()
            val projectResult = this.cartRepository.createProject(token)
            this.printPropertyRepository.setProjectId((projectResult.getData() as Number).toInt())
            return ApiResult.Success(Unit)
        }
        val itemResponse = this.cartRepository.getProjectRecord(token, orderId)
        LoggerHolder.logger.log(itemResponse.toString())
        return when (itemResponse) {
            is ApiResult.Success -> {
                // An already ordered project is cleared locally and reported as a duplicate.
                if ((itemResponse.value as ProjectGetRecordResponse.Data).getOrder_flg() == 1) {
                    // The exception is thrown only after all cleanup, so a caller catching the
                    // duplicate finds the local project data already gone.
                    this.printPropertyRepository.setProjectId(0)
                    this.pictureRepository.deleteTrimmingInfoAndFileAll()
                    this.pictureRepository.deleteUploadInfoAll()
                    this.pictureRepository.deleteAll()
                    // Only names ending in .jpg directly under the app's files directory are
                    // deleted; when list returns null, no file is removed and the remaining
                    // cleanup still runs.
                    val list = this.context.getFilesDir().list()
                    if (list != null) {
                        val jpgFiles = ArrayList<String>()
                        for (str in list) {
                            if (str.endsWith(".jpg")) {
                                jpgFiles.add(str)
                            }
                        }
                        for (str2 in jpgFiles) {
                            LoggerHolder.logger.log()
                            this.context.deleteFile(str2)
                        }
                    }
                    this.printPropertyRepository.clearAll()
                    throw ProjectDuplicateException()
                }
                // A project that has not been ordered is kept as it is.
                ApiResult.Success(Unit)
            }
            is ApiResult.Error -> {
                // Dropping the stored id here means the next successful call reaches the create
                // branch and makes a fresh project; the original error is then rethrown.
                this.printPropertyRepository.setProjectId(0)
                this.pictureRepository.deleteUploadInfoAll()
                throw itemResponse.error
            }
        }
    }
}
