// Adapter under an R8 name: c0_2.j(viewModel) is lifecycle-viewmodel-ktx's ViewModel.viewModelScope (served), to
// which it hands on.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object c0_2 {
    @JvmStatic
    fun j(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
