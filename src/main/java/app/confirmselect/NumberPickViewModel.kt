/*
 * Holds the number-pick sheet's state, which starts uninitialized with no picture, and fills it by
 * loading one picture by ID through a use case.
 */
package app.confirmselect

import android.app.Application
import app.base.BaseViewModel
import app.picture.usecase.UpdateQuantityUseCase
import facecheck.GetNumberPickBottomSheetUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class NumberPickViewModel(
	application: Application,
	private val getNumberPickBottomSheetUseCase: GetNumberPickBottomSheetUseCase,
	val updatePictureQuantityUseCase: UpdateQuantityUseCase,
) : BaseViewModel(application) {
	private val mutableUiState = MutableStateFlow(NumberPickState(false, null, false))
	/**
	 * This exposes the same mutable flow, so outside code such as setPaperSize can write to it
	 * directly.
	 */
	val uiState2: MutableStateFlow<NumberPickState> = mutableUiState

	/** Loads the picture that the sheet shows; without an ID the sheet keeps waiting. */
	fun loadPictureById(pictureId: String?) {
		if (pictureId == null) return
		launchSafely {
			// getOrThrow throws on a failed result, so the state is then left unchanged.
			val picture = getNumberPickBottomSheetUseCase(pictureId).getOrThrow()
			uiState2.update { it.copy(initialized = true, picture = picture) }
		}
	}
}
