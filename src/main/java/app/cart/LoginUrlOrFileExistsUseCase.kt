/*
 * One use case class does two jobs, picked by constructor: built with a LoginPageRepository it
 * gets mode 0 and fetches a login page URL; built with a Context it gets mode 1 and checks whether
 * a content URI can be opened. The param type must match the mode, since it is cast without
 * checks.
 */
package app.cart

import android.content.Context
import app.picture.usecase.UriParam
import app.state.ApiResult
import usecase.AbstractSuspendUseCase
import java.io.FileNotFoundException
import jp.pelterio.photoprint2.data.repository.LoginPageRepository
import kotlinx.coroutines.CoroutineDispatcher
import dispatcher.DefaultDispatcher

class LoginUrlOrFileExistsUseCase private constructor(private val mode: Int, private val source: Any, dispatcher: CoroutineDispatcher) : AbstractSuspendUseCase<Any, Any>(dispatcher) {

    constructor(loginPageRepository: LoginPageRepository, dispatcher: DefaultDispatcher) : this(0, loginPageRepository, dispatcher)

    constructor(context: Context, dispatcher: CoroutineDispatcher) : this(1, context, dispatcher)

    override suspend fun execute(param: Any): Any = when (mode) {
        0 -> {
            val callbackUri = (param as LoginCallbackParam).callbackUri
            (source as LoginPageRepository).getLoginPageUrl(callbackUri, """{"type":"login"}""")
        }

        else -> {
            val uri = (param as UriParam).uri
            try {
                // Opening the stream and closing it at once is the existence test; a null stream
                // counts as absent.
                val ins = (source as Context).contentResolver.openInputStream(uri)
                val result = ins != null
                ins?.close()
                ApiResult.Success(result)
            } catch (e: Exception) {
                // Missing or forbidden files become false; any other exception propagates.
                when (e) {
                    is SecurityException, is FileNotFoundException -> ApiResult.Success(false)
                    else -> throw e
                }
            }
        }
    }
}
