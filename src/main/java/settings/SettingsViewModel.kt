/*
 * Lets a hand-built Function2 block run through viewModelScope.launch. UpdateSettingBlock calls
 * updateSetting through a suspend lambda invoked with the launch's continuation. launchUpdate
 * casts the block to a suspend receiver block, which on the JVM is a Function2 of the scope and a
 * continuation.
 */
package settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * A settings screen's view model: a switch's new value is saved in a launched update (DispatchLambda kind 6). Only
 * that kind names it; the screen that has one is not in this version.
 */
abstract class SettingsViewModel : ViewModel() {
    abstract suspend fun updateSetting(enabled: Boolean)

    /**
     * Launched in viewModelScope, so the update is cancelled when the view model is cleared.
     */
    @Suppress("UNCHECKED_CAST")
    fun launchUpdate(block: Function2<CoroutineScope, Continuation<Unit>, Any?>) =
        viewModelScope.launch(block = block as suspend CoroutineScope.() -> Unit)
}

/** The compiled suspend block that saves the switch's value. */
class UpdateSettingBlock(completion: Continuation<*>?, private val viewModel: SettingsViewModel, private val enabled: Boolean) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The suspend lambda is called as a one-argument function with the given continuation. It may
     * return the coroutine suspension marker, which the launch handles.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { viewModel.updateSetting(enabled) } as Function1<Continuation<Unit>, Any?>)(continuation)
}
