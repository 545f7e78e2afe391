package app.state

/**
 * 共通状態を表す sealed class。
 */
sealed class ApiResult<out T> {

    data class Success<out T>(override val value: T) : ApiResult<T>()

    /**
     * Keeps the original Throwable so callers can still branch on its concrete type.
     */
    data class Error(val error: Throwable) : ApiResult<Nothing>()

    /** The value of a Success; an Error throws its error. Callers read it under each of these names. */
    open val value: T get() = getOrThrow()
    val data: T get() = getOrThrow()
    fun unwrap(): T = getOrThrow()
    fun unwrapOrThrow(): T = getOrThrow()
    fun getOrThrow(): T = when (this) {
        is Success -> value
        is Error -> throw error
    }

    fun getOrNull(): T? = (this as? Success)?.value
}
