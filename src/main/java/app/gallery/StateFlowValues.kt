/*
 * Assigns the value outright. A StateFlow ignores a value equal to its current one.
 */
package app.gallery

import kotlinx.coroutines.flow.MutableStateFlow

/** Sets the flow's value, the form in which this package's compiled lambdas write a state. */
internal fun <T> MutableStateFlow<T>.update(value: T) {
    this.value = value
}
