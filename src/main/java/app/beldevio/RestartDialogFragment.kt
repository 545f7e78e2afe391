/*
 * Shows a restart prompt whose message comes from the view model's state, and passes the OK and
 * cancel taps to the parent fragment. onAttach binds the parent as the listener, and
 * onCreateDialog inflates the binding that onCreateView then returns. onStart wires the buttons,
 * and onViewCreated collects the state and then asks the view model for the label.
 */
package app.beldevio

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.beldevio.BeldeVioViewModel as RestartDialogViewModel
import app.databinding.DialogRestartBinding
import dagger.hilt.android.AndroidEntryPoint
import jp.pelterio.photoprint2.R
import kotlinx.coroutines.launch

/**
 * 再起動を促すダイアログ
 *
 */
@AndroidEntryPoint
class RestartDialogFragment : DialogFragment() {

    /**
     * Scoped to this dialog, but built with the parent fragment's factory from the override below.
     */
    private val viewModel: RestartDialogViewModel by viewModels()

    /** The view model comes from the host screen's (Hilt's) factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireParentFragment().defaultViewModelProviderFactory

    interface RestartDialogListener {
        fun doPositiveAction()
        fun doNegativeAction()
    }

    lateinit var listener: RestartDialogListener
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent fragment must implement the listener, or attaching fails with a
            // ClassCastException naming the parent.
            listener = parentFragment as RestartDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("${parentFragment} must implement RestartDialogListener")
        }
    }

    private lateinit var binding: DialogRestartBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(
            requireActivity(),
            R.style.ThemeOverlay_App_MaterialDialog
        )
        // The binding is created here because DialogFragment builds the dialog before calling
        // onCreateView, which returns this same root.
        binding = DialogRestartBinding.inflate(layoutInflater)
        builder.setView(binding.root)
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        parentFragment?.let {
            // Taps only call the parent's listener, and nothing here dismisses the dialog.
            binding.ok.setOnClickListener { this.listener.doPositiveAction() }
            binding.cancel.setOnClickListener { this.listener.doNegativeAction() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs only while the view is at least STARTED and restarts on each return to it,
                // rewriting the message from selectSize and selectedCount.
                viewModel.state.collect {
                    binding.message.text = getString(R.string.restart_dialog_message, it.selectSize, it.selectedCount)
                }
            }
        }

        // ラベル表示呼び出し(coroutine)
        viewModel.getPaperSizeTextState()
    }

}
