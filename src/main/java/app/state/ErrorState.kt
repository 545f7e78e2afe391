package app.state

import jp.pelterio.photoprint2.common.exception.ApiException

/**
 * 共通状態を表す sealed class。
 */
sealed class ApiResult<out T> {

    data class Success<out T>(override val data: T) : ApiResult<T>() {
        /** The value, under the name some callers read it by. */
        val response: T get() = data
    }

    /**
     * Keeps the original Throwable so callers can still branch on its concrete type.
     */
    data class Error(val error: Throwable) : ApiResult<Nothing>() {
        /** The error's message and, for an API error, its status (-1 otherwise), as callers log them. */
        val message: String? get() = error.message
        val errorCode: Int get() = (error as? ApiException)?.errorCode ?: -1
    }

    /** The value of a Success; an Error throws its error. Callers read it under each of these names. */
    open val data: T get() = getOrThrow()
    val value: T get() = data
    fun unwrap(): T = getOrThrow()
    fun toResult(): T = getOrThrow()
    fun unwrapOrThrow(): T = getOrThrow()
    fun getOrThrow(): T = when (this) {
        is Success -> data
        is Error -> throw error
    }

    fun getOrNull(): T? = (this as? Success)?.data
}

/** The names callers import the two results by. */
typealias Success<T> = ApiResult.Success<T>
typealias ErrorState = ApiResult.Error

/** The value of a Success (an Error throws), for callers that read it as getData(). */
fun <T> ApiResult<T>.getData(): T = data
