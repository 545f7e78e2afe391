/*
 * Holds the latest error, or null, and whether loading is shown.
 */
package app.base

data class BaseUiState(
    val errorState: Throwable?,
    val loadingState: Boolean
)
