/*
 * Shows a full-screen loading dialog with a transparent background that the user cannot cancel.
 * When its animation ends, the dialog calls the parent TrimmingFragment's runOnAnimationEnd and
 * then dismisses itself. onCreateDialog inflates the binding that onStart reads, so the listener
 * is attached only after the dialog exists.
 */
package trimming

import android.animation.Animator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.databinding.DialogLottieLoadingBinding as DialogLoadingBinding
import jp.pelterio.photoprint2.ui.trimming.TrimmingFragment

class LoadingDialogFragment : DialogFragment() {
    /**
     * Set in onCreateDialog; reading it before that throws.
     */
    lateinit var binding: DialogLoadingBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.FullScreenDialogFragment)
        binding = DialogLoadingBinding.inflate(layoutInflater)

        dialog.window?.run {
            dialog.setContentView(binding.root)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(false)
            // Neither an outside touch nor the back key closes the dialog.
            this@LoadingDialogFragment.isCancelable = false
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()

        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Once the fragment is detached the parent is skipped, but dismiss still runs.
                if (isAdded) {
                    (parentFragment as? TrimmingFragment)?.runOnAnimationEnd()
                }
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }
}
