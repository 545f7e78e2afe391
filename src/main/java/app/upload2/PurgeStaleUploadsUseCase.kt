/*
 * Deletes upload info not tied to the current session in two steps: first the rows whose user id
 * differs from the stored one, then the rows whose token hash differs from the current token's
 * hash.
 */
package app.upload2

import app.cart.GetTokenUseCase
import app.state.ApiResult
import app.state.Success
import java.security.MessageDigest
import javax.inject.Inject
import jp.pelterio.photoprint2.common.exception.CartApiException
import jp.pelterio.photoprint2.data.repository.PictureRepository
import jp.pelterio.photoprint2.data.repository.TokenRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

class PurgeStaleUploadsUseCase @Inject constructor(
    private val tokenRepository: TokenRepository,
    private val pictureRepository: PictureRepository,
    private val getTokenUseCase: GetTokenUseCase,
    dispatcher: CoroutineDispatcher
) : AbstractSuspendUseCase<Unit, ApiResult<Unit>>(dispatcher) {

    override suspend fun execute(parameters: Unit): ApiResult<Unit> {
        return purgeStaleUploads()
    }

    private suspend fun purgeStaleUploads(): ApiResult<Unit> {
        val token = getTokenUseCase(Unit).data

        // With no stored user id this throws CartApiException with status 401 before anything is
        // deleted.
        val userId = tokenRepository.userId ?: throw CartApiException(status = 401)
        pictureRepository.deleteUploadInfoByUserIdNotEqual(userId)

        // Upload info is keyed by the SHA-256 hex digest of the token
        val messageDigest = MessageDigest.getInstance("SHA-256")
        // Each digest byte becomes two lowercase hex digits (0x0a gives 0a), so the 32-byte digest
        // yields 64 characters; toByteArray encodes the token as UTF-8 before hashing.
        val tokenHash = messageDigest.digest(token.toByteArray()).joinToString("") { "%02x".format(it) }
        pictureRepository.deleteUploadInfoByTokenNotEqual(tokenHash)

        return Success(Unit)
    }
}
