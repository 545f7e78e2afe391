// Adapters for OrderJsBridge: the androidx.lifecycle and kotlinx-coroutines members its lines call under R8 names,
// handed on to the served libraries (the bridge's methods run on the page's JavaScript thread, hence postValue).
package app.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

internal fun <T> MutableLiveData<T>.i(value: T) = postValue(value)

internal fun <T> LiveData<T>.d(): T? = value

internal fun <T> MutableStateFlow<T>.i(expect: T, update: T): Boolean = compareAndSet(expect, update)
