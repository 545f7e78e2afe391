/*
 * Shows a bottom sheet that opens fully expanded and renders one picture's quantity content in
 * Compose once the view model has loaded that picture. onCreateView reads the picture id and
 * minimum quantity from the arguments and asks the view model to load the picture. It then starts
 * a view-scoped coroutine running loadPictureQuantity, which waits until uiState2 holds a picture
 * and then calls bindPictureContent. The binding and the pictureId field are set before that
 * coroutine starts, because the loader reads the field and bindPictureContent uses the binding.
 */
package app.confirmselect

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import jp.pelterio.photoprint2.databinding.FragmentDialogPictureQuantityBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PictureQuantityFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentDialogPictureQuantityBinding

    val viewModel: NumberPickViewModel by viewModels()
    var pictureId: String? = null

    // The sheet has no Hilt base of its own: its view model comes from the activity's Hilt factory (it knows NumberPickViewModel).
    override val defaultViewModelProviderFactory get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogPictureQuantityBinding.inflate(inflater, container, false)

        this.pictureId = arguments?.getString("picture_id")
        // Falls back to 0 when the key is absent or there are no arguments at all.
        val requiredQuantity = arguments?.getInt("min_quantity", 0) ?: 0

        viewModel.loadPictureById(pictureId)

        viewLifecycleOwner.lifecycleScope.launch {
            loadPictureQuantity(requiredQuantity)
        }

        return binding.root
    }

    fun bindPictureContent(pictureId: String?, quantity: Int, requiredQuantity: Int) {
        val composeView = binding.composeView

        // Disposes the composition when the view tree's lifecycle is destroyed, not when the
        // ComposeView detaches.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            PictureContent(pictureId, quantity, requiredQuantity)
        }
    }
}
