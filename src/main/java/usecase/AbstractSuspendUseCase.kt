package usecase

import app.state.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Base of the use cases. A suspend use case does its job in execute (its subclasses also name that
 * job run, doExecute, buildSettings or saveAndTrimming) and is called through invoke or run: the job
 * runs on the dispatcher, a returned ApiResult passes through, any other value comes back as
 * Success, and an exception as ApiResult.Error. A flow use case (kind 1) builds its flow in
 * createFlow and is collected through flow, each value turned into an ApiResult the same way.
 */
abstract class AbstractSuspendUseCase<in P, out R>(
    private val dispatcher: CoroutineDispatcher,
    @Suppress("UNUSED_PARAMETER") kind: Int = 0,
) {
    suspend operator fun invoke(param: P): ApiResult<R> = try {
        toResult(withContext(dispatcher) { execute(param) })
    } catch (e: Exception) {
        ApiResult.Error(e)
    }

    open suspend fun run(param: P): ApiResult<R> = invoke(param)

    open suspend fun execute(param: P): Any? = doExecute(param)

    open suspend fun doExecute(param: P): Any? = buildSettings(param)

    open suspend fun buildSettings(param: P): Any? = saveAndTrimming(param)

    open suspend fun saveAndTrimming(param: P): Any? = run(param)

    open fun createFlow(param: P): Flow<Any?> = emptyFlow()

    fun flow(param: P): Flow<ApiResult<R>> =
        createFlow(param).map { toResult<R>(it) }.catch { emit(ApiResult.Error(it)) }.flowOn(dispatcher)

    @Suppress("UNCHECKED_CAST")
    private fun <R> toResult(value: Any?): ApiResult<R> =
        value as? ApiResult<R> ?: ApiResult.Success(value as R)
}
