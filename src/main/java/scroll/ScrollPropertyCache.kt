/*
 * Saves the photo tab's TabState into ScrollPropertyRepository one field at a time when the
 * instance was built with mode 1. In every mode it then rebuilds a TabState from the repository's
 * getters and returns it. The mode is fixed at construction and holds for the instance's whole
 * life.
 */
package scroll

import app.selectphoto.model.TabState
import jp.pelterio.photoprint2.data.repository.ScrollPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractSuspendUseCase

/**
 * Saves or loads the photo tab's state in ScrollPropertyRepository. Built with mode 1 it saves the
 * TabState it is given; with any other mode it ignores its parameter. Either way it answers the
 * state now stored.
 */
class ScrollPropertyCache(
    dispatcher: CoroutineDispatcher,
    private val repository: ScrollPropertyRepository,
    private val mode: Int,
) : AbstractSuspendUseCase<Any, TabState>(dispatcher) {
    /**
     * With mode 1 the param must be a TabState, or the cast throws ClassCastException; in any
     * other mode the param is never read.
     */
    override suspend fun execute(param: Any): TabState {
        if (mode == 1) {
            val state = param as TabState
            // TabState's fields are saved under the repository's own names: album as the album
            // type, selectedAlbumValue as the album id, currentDate as the title, sequence as the
            // grouping type and selectionEvents as the sort order.
            repository.saveSelectAlbumType(state.album)
            repository.saveSelectAlbumId(state.selectedAlbumValue)
            repository.saveSelectAlbumTitle(state.currentDate)
            repository.saveGroupingType(state.sequence)
            repository.saveScrollPosition(state.scrollPosition)
            repository.saveSortOrder(state.selectionEvents)
        }
        // The state is read back in every mode, so after a mode 1 save the result holds what the
        // repository now stores, not the param object itself.
        return TabState(
            repository.getSelectAlbumType(),
            repository.getSelectAlbumId(),
            repository.getSelectAlbumTitle(),
            repository.getGroupingType(),
            repository.getScrollPosition(),
            repository.getSortOrder(),
        )
    }
}
