package app.state

/**
 * 共通状態を表す sealed class。
 */
sealed class ErrorState {

    /**
     * Keeps the original Throwable so callers can still branch on its concrete type.
     */
    data class Error(val error: Throwable) : ErrorState()
}
