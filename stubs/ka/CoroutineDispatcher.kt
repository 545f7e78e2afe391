// kotlinx.coroutines.CoroutineDispatcher under the obfuscated package its callers import it from.
package ka

typealias CoroutineDispatcher = kotlinx.coroutines.CoroutineDispatcher
