/*
 * Reads the googleInfoUpdate flag from GooglePrefsRepository and returns it wrapped in Success;
 * the use case takes no input.
 */
package app.picture.usecase

import kotlinx.coroutines.CoroutineDispatcher as DefaultDispatcher
import app.state.Success
import app.usecase.AbstractSuspendUseCase
import jp.pelterio.photoprint2.data.repository.GooglePrefsRepository
import jp.pelterio.photoprint2.data.repository.googleInfoUpdate

class GoogleInfoUpdateUseCase(
    private val googlePrefsRepository: GooglePrefsRepository,
    dispatcher: DefaultDispatcher
) : AbstractSuspendUseCase<Unit, Boolean> (dispatcher){

    override suspend fun run(parameter: Unit): Success<Boolean> {
        // googleInfoUpdate is imported from the repository package as a top-level declaration, not
        // a member of GooglePrefsRepository.
        val update: Boolean = googlePrefsRepository.googleInfoUpdate
        return Success(update)
    }
}
