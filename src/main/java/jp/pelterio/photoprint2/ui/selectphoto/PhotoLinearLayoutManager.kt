package jp.pelterio.photoprint2.ui.selectphoto

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.confirmselect.QuantityChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PhotoLinearLayoutManager(
    context: Context,
    private val listener: QuantityChangeListener
) : LinearLayoutManager(context) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // This runs on the first completed layout with items; the scroll it starts lays the list out again.
        if (state != null && state.itemCount > 0 && listener.fragment.firstLaunch) {
            val fragment = listener.fragment
            if (fragment.viewModel.uiState.value.pictures.isNotEmpty()) {
                // Position of the picture passed in the navigation arguments, -1 if absent
                val index = fragment.viewModel.getPositionByPictureId(
                    fragment.navArgs.pictureId
                )

                // The scroll is skipped if the view currently holds a manager that is not a
                // LinearLayoutManager.
                fragment.binding.recyclerView.layoutManager.let {
                    if (it is LinearLayoutManager) {
                        // Scroll on the main thread.
                        CoroutineScope(Job() + Dispatchers.Main).launch {
                            // Scroll to position.
                            it.scrollToPositionWithOffset(index, 0)
                        }
                        fragment.firstLaunch = false
                    }
                }
            }
        }
    }
}
