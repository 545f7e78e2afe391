/*
 * Shows the loading layout as a full dialog that the user cannot dismiss. The window is
 * transparent, touches outside it do nothing and the fragment is not cancelable. Creating the view
 * fails if the layout lacks the animation view.
 */
package trimming

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import jp.pelterio.photoprint2.R

class LottieDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.Theme_Dialog_NoDim)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(false)
            // This goes through the fragment because DialogFragment applies its own cancelable
            // flag to the dialog, which also blocks the back button.
            this@LottieDialogFragment.isCancelable = false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_loading, container, false)
        // レイアウトにアニメーションビューが無ければ失敗させる
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView) == null) {
            val resourceName = view.resources.getResourceName(R.id.animationView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout's root must be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return view as ConstraintLayout
    }

}
