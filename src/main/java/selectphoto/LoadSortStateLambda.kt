/*
 * Reads the saved sort settings through loadSortStateUseCase and publishes them on the
 * controller's sortState.
 */
package selectphoto

import settings.SortSettings
import sorting.DisplaySort

class LoadSortStateLambda(
    val viewModel: SelectPhotoController
) {

    suspend fun invoke() {
        val sortSettings = viewModel.loadSortStateUseCase(Unit).getOrNull() as SortSettings
        // Any nonzero displayMonthly, such as 1, maps to DisplaySort.MONTH, and 0 maps to Day.
        viewModel.sortState.setValue(
            SortState(
                sortOrder = sortSettings.sortOrder,
                displaySort = if (sortSettings.displayMonthly != 0) DisplaySort.MONTH else DisplaySort.Day
            )
        )
    }
}
