/*
 * Shows one picture, chosen by pictureId, on a pager page. onCreateView binds the layout, and the
 * parent fragment must implement the listener. onViewCreated links the view model's error and
 * picture LiveData to PhotoImageCallback in modes 0 and 1, then requests the picture. onResume
 * requests it again, so each resume reloads the image. retry clears a pending error and reloads.
 */
package viewphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.upload.FunctionObserver
import databinding.SinglePhotoPageBinding
import jp.pelterio.photoprint2.R

class SinglePhotoPageFragment : BasePhotoPageFragment() {
    /**
     * Set in onCreateView; PhotoImageCallback reads imageView from it, so it must be bound before
     * any picture arrives.
     */
    lateinit var binding: SinglePhotoPageBinding
    private val viewModel: SinglePhotoViewModel by viewModels()
    private lateinit var listener: OnSinglePhotoPageFragmentListener

    /**
     * Set by the pager adapter; while null, no picture is ever requested.
     */
    var pictureId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws ClassCastException when the parent fragment does not implement the listener.
        listener = parentFragment as OnSinglePhotoPageFragmentListener
        binding = SinglePhotoPageBinding.bind(
            inflater.inflate(
                R.layout.single_photo_page,
                container,
                false
            )
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        pictureId?.let {
            viewModel.getPicture(it)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Mode 0 shows a dialog for each non-null error.
        viewModel.errorLiveData.observe(viewLifecycleOwner, FunctionObserver(PhotoImageCallback(this, 0)))
        // Mode 1 casts each value to Picture and loads it into imageView.
        viewModel.dialogEvent.observe(viewLifecycleOwner, FunctionObserver(PhotoImageCallback(this, 1)))

        pictureId?.let {
            viewModel.getPicture(it)
        }
    }

    override fun retry() {
        // Does nothing unless an error is pending.
        if (viewModel.errorLiveData.value == null)
            return
        viewModel.clearError()
        reload()
    }

    /**
     * Has no members, so it only marks a parent fragment as a valid host.
     */
    interface OnSinglePhotoPageFragmentListener
}
