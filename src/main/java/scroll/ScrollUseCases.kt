/*
 * Three use cases over the repositories, each running its single repository call through
 * AbstractSuspendUseCase on the given dispatcher. The first reads the grid's sort order and
 * grouping into a SortSettings, the second reads the selection tutorial flag, and the third writes
 * that flag.
 */
package scroll

import jp.pelterio.photoprint2.data.repository.InformationPropertyRepository
import jp.pelterio.photoprint2.data.repository.ScrollPropertyRepository
import kotlinx.coroutines.CoroutineDispatcher
import settings.SortSettings
import usecase.AbstractSuspendUseCase

/** Loads the saved sort order and grouping of the photo grid. */
class GetScrollPropertyUseCase(
    private val repository: ScrollPropertyRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Unit, SortSettings>(dispatcher) {
    /**
     * The repository's grouping type becomes SortSettings.displayMonthly, where 0 means by day and
     * any other value means by month.
     */
    override suspend fun execute(param: Unit) =
        SortSettings(repository.getSortOrder(), repository.getGroupingType())
}

/** Whether the photo selection tutorial is still to be shown. */
class GetScrollInfoUseCase(
    private val repository: InformationPropertyRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Unit, Boolean>(dispatcher) {
    override suspend fun execute(param: Unit) = repository.getIsShowSelectPhotoTutorialDialog()
}

/** Stores whether the photo selection tutorial is to be shown again. */
class GetScrollStateUseCase(
    private val repository: InformationPropertyRepository,
    dispatcher: CoroutineDispatcher,
) : AbstractSuspendUseCase<Boolean, Unit>(dispatcher) {
    override suspend fun execute(param: Boolean) = repository.setIsShowSelectPhotoTutorialDialog(param)
}
