package app.state

/**
 * 共通状態を表す sealed class。
 */
sealed class ApiResult<out T> {

    data class Success<out T>(override val data: T) : ApiResult<T>()

    /**
     * Keeps the original Throwable so callers can still branch on its concrete type.
     */
    data class Error(val error: Throwable) : ApiResult<Nothing>()

    /** The value of a Success; an Error throws its error. Callers read it under each of these names. */
    open val data: T get() = getOrThrow()
    val value: T get() = data
    fun unwrap(): T = getOrThrow()
    fun unwrapOrThrow(): T = getOrThrow()
    fun getOrThrow(): T = when (this) {
        is Success -> data
        is Error -> throw error
    }

    fun getOrNull(): T? = (this as? Success)?.data
}
