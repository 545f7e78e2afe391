package selectphoto

import android.app.Application
import androidx.lifecycle.MutableLiveData

import albumtab.AlbumTabStateUseCase
import app.base.BaseViewModel
import app.localphotos.AlbumListUseCase
import app.localphotos.BulkSelectUseCase
import app.localphotos.DeletePictureUseCase
import app.localphotos.LocalPhotoSync
import app.localphotos.PictureListUseCase
import app.localphotos.SelectPictureUseCase
import model.PhotoSize
import model.TabState
import state.EventChannel
import app.cart.LoginUrlOrFileExistsUseCase
import jp.pelterio.photoprint2.data.db.picture.AlbumType
import jp.pelterio.photoprint2.common.enums.SortOrder

import jp.pelterio.photoprint2.common.StartupInfo
import jp.pelterio.photoprint2.common.enums.SelectPhotoActionMode

import androidx.compose.foundation.lazy.grid.LazyGridState
import jp.pelterio.photoprint2.data.db.picture.Picture
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * 写真選択画面のViewModel。
 *
 * [UiState]を保持してpicture選択・アルバム切り替えを管理する。
 *
 * @param initLocalPhotosUseCase ローカルピクチャの初期同期UseCase
 * @param getLocalAlbumsUseCase アルバム一覧取得UseCase
 * @param getLocalPhotosUseCase ピクチャ一覧取得UseCase
 * @param selectLocalPhotoUseCase ピクチャ選択UseCase
 * @param unSelectLocalPhotoUseCase ピクチャ選択解除UseCase
 * @param toggleLocalPhotoByGroupUseCase グループ単位の一括選択UseCase
 * @param saveAlbumTabStateUseCase アルバムタブ状態保存UseCase
 * @param loadAlbumTabStateUseCase アルバムタブ状態読み込みUseCase
 * @param getIsExistFileUseCase セッションファイル存在確認UseCase
 * @param startupInfo アプリケーション全体の起動情報
 * @param application Viewを保持しないアプリケーションコンテキスト
 */
class SelectPhotoViewModel(
    application: Application,
    val initLocalPhotosUseCase: LocalPhotoSync,
    val getLocalAlbumsUseCase: AlbumListUseCase,
    val getLocalPhotosUseCase: PictureListUseCase,
    /** pictureを選択状態にするUseCase */
    val selectLocalPhotoUseCase: SelectPictureUseCase,
    /** pictureを選択解除にするUseCase */
    val unSelectLocalPhotoUseCase: DeletePictureUseCase,
    val toggleLocalPhotoByGroupUseCase: BulkSelectUseCase,
    val saveAlbumTabStateUseCase: AlbumTabStateUseCase,
    val loadAlbumTabStateUseCase: AlbumTabStateUseCase,
    val getIsExistFileUseCase: LoginUrlOrFileExistsUseCase,
    val startupInfo: StartupInfo,
) : BaseViewModel(application) {
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    // 選択上限回数を超過したことを知らせるフラグ
    val selectMaxError: MutableLiveData<Boolean> = MutableLiveData(false)
    var sequence: Int = 0

    /**
     * Starts on the local "all" album, newest first, with a next page assumed, nothing loaded and
     * a 720x720 size limit.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState(
        tabState = TabState(AlbumType.LOCAL, "all", "全て", 0, 0, SortOrder.DESC),
        isDisplayAlbum = false,
        dates = listOf<Picture>(),
        albumListItems = listOf(),
        viewMode = SelectPhotoActionMode.SELECT,
        loadedTabState = false,
        loadedAlbums = false,
        loadedPictures = false,
        limitPhotoSize = PhotoSize(720, 720),
    ))
    /**
     * This is the same instance as _uiState, so writes through either are seen by both.
     */
    override val uiState: MutableStateFlow<UiState> = _uiState

    private val selectionEvents: EventChannel = EventChannel()
    /**
     * Shares the same channel instance as selectionEvents.
     */
    val selectionEventsView: EventChannel = selectionEvents

    init {
        // 読み込み状態を初期化する
        uiState.update { it.copy(loadedTabState = false, loadedAlbums = false, loadedPictures = false) }
        // Launched only after the loaded flags are reset, so the routines start from an
        // all-unloaded state.
        launchSafely { loadAlbumsRoutine(this) }
        launchSafely { loadPicturesRoutine(this) }
        @Suppress("UNCHECKED_CAST")
        launchSafely(UiStateUpdater(this, null) as suspend () -> Unit)
    }

    /** 選択モードを[mode]に更新する。 */
    fun updateSelectMode(mode: SelectPhotoActionMode) {
        // update retries copy against the latest value, so concurrent changes to other fields are
        // kept.
        _uiState.update { it.copy(viewMode = mode) }
    }

    /** The same state flow under the name the tab and the collectors update it by. */
    val mutableUiState: MutableStateFlow<UiState> get() = _uiState

    /** The pictures of the album shown, as the last load gave them. */
    val pictureList: MutableList<Picture> = mutableListOf()

    /** The grid's scroll state, kept here so that it outlives the tab's view. */
    val pictureListState = LazyGridState()

    /** The device scan, called as the tab calls it. */
    val initLocalPhotos get() = initLocalPhotosUseCase

    fun launch(block: suspend () -> Unit) = launchSafely(block)
}
