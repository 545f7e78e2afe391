/*
 * Shows the local-photo tab of the photo-selection screen as a fragment holding a Compose view and
 * backed by SelectPhotoViewModel. On view creation it observes errors and loading, and either
 * observes loadingState or requests media permissions. It then copies the parent
 * SelectPhotoFragment's action mode, starts a launcher in the view's lifecycle scope and restores
 * the saved tab state. onPause saves that tab state again. onContentReady turns a
 * missing-local-photo error into a reload and any other error into a dialog.
 */
package selectphoto

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import app.upload.FunctionObserver
import app.selectphoto.model.TabState
import jp.pelterio.photoprint2.data.db.picture.AlbumType
import dagger.hilt.android.AndroidEntryPoint
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.enums.SelectPhotoActionMode
import jp.pelterio.photoprint2.common.exception.LocalPhotoNotFoundException
import jp.pelterio.photoprint2.common.exception.PhotoAppException
import jp.pelterio.photoprint2.databinding.DialogLoadingBinding
import jp.pelterio.photoprint2.ui.selectphoto.SelectPhotoFragment
import kotlinx.coroutines.flow.update
import sorting.DisplaySort
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SelectPhotoTabFragment : HiltFragmentBase() {
    lateinit var binding: DialogLoadingBinding
    val viewModel: SelectPhotoViewModel by viewModels()
    private var dialog: Dialog? = null

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * fragment is created, as the Activity Result API requires.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ResultCallbackWrapper(12, this)
    )

    /**
     * From Android 13 (TIRAMISU), image access needs READ_MEDIA_IMAGES; earlier versions need
     * READ_EXTERNAL_STORAGE.
     */
    val mediaPermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES
        else
            Manifest.permission.READ_EXTERNAL_STORAGE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_loading, container, false)
        // Fails at once, naming the resource, if the layout has no composeView.
        val compose = root.findViewById<ComposeView>(R.id.composeView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.composeView
                    )
                )
            )
        binding = DialogLoadingBinding(10, root as ConstraintLayout, compose)
        return root
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // The saved state always has album LOCAL and takes sequence from viewModel.sequence, which
        // applySortState sets. onViewCreated reads this back through loadAlbumTabStateUseCase.
        viewModel.launch {
            val tabState = TabState(
                album = AlbumType.LOCAL,
                selectedAlbumValue = viewModel.uiState.value.tabState.selectedAlbumValue,
                currentDate = viewModel.uiState.value.tabState.currentDate,
                sequence = viewModel.sequence,
                scrollPosition = viewModel.uiState.value.tabState.scrollPosition,
                selectionEvents = viewModel.uiState.value.tabState.selectionEvents
            )
            viewModel.saveAlbumTabStateUseCase(tabState).data
        }
    }

    override fun onResume() {
        super.onResume()
        // Requires this fragment to sit inside a SelectPhotoFragment. A null action mode falls
        // back to SELECT.
        val s = ((parentFragment as SelectPhotoFragment).viewModel.actionMode.value as SelectPhotoActionMode?)
            ?: SelectPhotoActionMode.SELECT

        viewModel.updateSelectMode(s)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.errorLiveData.observe(viewLifecycleOwner, FunctionObserver(LambdaCallbackWrapper(0, this)))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, FunctionObserver(LambdaCallbackWrapper(1, this)))

        context?.let {
            // loadingState is observed only when permission is already granted. Otherwise the
            // media permission and ACCESS_MEDIA_LOCATION are requested, and the result goes to the
            // callback given at registration.
            if (ContextCompat.checkSelfPermission(it, mediaPermission) == PackageManager.PERMISSION_GRANTED) {
                viewModel.loadingState.observe(viewLifecycleOwner, FunctionObserver(LambdaCallbackWrapper(2, this)))
            } else {
                permissionLauncher.launch(
                    arrayOf(mediaPermission, Manifest.permission.ACCESS_MEDIA_LOCATION)
                )
            }
        }

        val newSelectMode = ((parentFragment as SelectPhotoFragment).viewModel.actionMode.value as SelectPhotoActionMode?)

        // Set here and again on each resume, so a mode change made in the parent while paused is
        // picked up.
        viewModel.updateSelectMode(newSelectMode ?: SelectPhotoActionMode.SELECT)

        viewLifecycleOwner.lifecycleScope.launch(block = SelectPhotoScopeLauncher(this, null) as suspend CoroutineScope.() -> Unit)

        viewModel.launch {
            // The restored state is forced to album LOCAL, and loadedTabState marks the restore as
            // done.
            val tabState = viewModel.loadAlbumTabStateUseCase(Unit).data
            viewModel.mutableUiState.update {
                it.copy(
                    tabState = tabState.copy(album = AlbumType.LOCAL),
                    loadedTabState = true
                )
            }
        }

    }

    override fun onContentReady() {
        // The error is read first because every branch below clears it.
        val throwable = viewModel.errorLiveData.value

        if (throwable == null) {
            viewModel.clearError()
        } else {
            viewModel.clearError()
            // LocalPhotoNotFoundException means a photo is gone from the device, so the local
            // photos are re-initialized instead of showing a dialog.
            if (throwable !is LocalPhotoNotFoundException) {
                handleError()
            } else {
                viewModel.clearError()

                // Reload the local photos, then signal that they are available
                viewModel.launch {
                    viewModel.setLoading(true)
                    viewModel.initLocalPhotos(Unit).data
                    viewModel.setLoading(false)
                    // Set only after loading is switched off, so loadingState reports readiness
                    // once the reload has finished.
                    viewModel.loadingState.value = true
                }
            }
        }
    }

    /** An error other than a photo gone from the device: its message, in the generic error dialog. */
    private fun handleError() {
        // The dialog gets a new PhotoAppException, not the error that was received.
        showErrorDialog(PhotoAppException())
    }

    /** The sort order and grouping chosen in the parent's menu, applied to this tab's grid. */
    fun applySortState(sortState: SortState) {
        // DisplaySort.Day gives sequence 0 and any other sort gives 1, matching DisplayData's
        // by-day and by-month grouping. The value goes both to viewModel.sequence, which onPause
        // saves, and into the tab state together with the sort order. Changing the tab state
        // re-queries the pictures.
        viewModel.sequence = if (sortState.displaySort == DisplaySort.Day) 0 else 1
        viewModel.mutableUiState.update {
            it.copy(tabState = it.tabState.copy(selectionEvents = sortState.sortOrder, sequence = viewModel.sequence))
        }
    }
}
