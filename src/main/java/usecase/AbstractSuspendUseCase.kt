/*
 * Every open link of the suspend path only forwards the call: invoke runs execute on the
 * constructor's dispatcher, execute passes its continuation to the two-argument execute, which
 * starts doExecute, then buildSettings, saveAndTrimming and run, and run calls invoke again. A
 * subclass must therefore override one link to do real work. toResult is the one place a returned
 * value becomes an ApiResult, for both invoke and flow.
 */
package usecase

import app.state.ApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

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
        // Only execute runs on the dispatcher; toResult then runs in the caller's context.
        // Example: execute returning 3 gives Success(3), and returning an Error gives that same
        // Error.
        toResult(withContext(dispatcher) { execute(param) })
    } catch (e: Exception) {
        ApiResult.Error(e)
    }

    open suspend fun run(param: P): ApiResult<R> = invoke(param)

    /**
     * If the two-argument execute returns COROUTINE_SUSPENDED, this call suspends until the
     * wrapped continuation is resumed; any other return value is this call's result at once.
     */
    open suspend fun execute(param: P): Any? =
        suspendCoroutineUninterceptedOrReturn { execute(param, ContinuationResult(it)) }

    /**
     * execute in the compiled form that some use cases override: the caller's continuation comes in, and the
     * value (or COROUTINE_SUSPENDED, the continuation then being resumed later) goes back.
     */
    open fun execute(param: P, continuation: ContinuationResult): Any? =
        (suspend { doExecute(param) }).startCoroutineUninterceptedOrReturn(continuation)

    open suspend fun doExecute(param: P): Any? = buildSettings(param)

    open suspend fun buildSettings(param: P): Any? = saveAndTrimming(param)

    open suspend fun saveAndTrimming(param: P): Any? = run(param)

    open fun createFlow(param: P): Flow<Any?> = emptyFlow()

    /**
     * catch sits after map, so a failure in createFlow or in toResult becomes one Error value that
     * ends the flow; flowOn moves all of it onto the dispatcher.
     */
    fun flow(param: P): Flow<ApiResult<R>> =
        createFlow(param).map { toResult<R>(it) }.catch { emit(ApiResult.Error(it)) }.flowOn(dispatcher)

    @Suppress("UNCHECKED_CAST")
    private fun <R> toResult(value: Any?): ApiResult<R> =
        value as? ApiResult<R> ?: ApiResult.Success(value as R)
}

/** The continuation of a call to AbstractSuspendUseCase.execute, as its compiled form receives it. */
class ContinuationResult(continuation: Continuation<Any?>) : Continuation<Any?> by continuation
