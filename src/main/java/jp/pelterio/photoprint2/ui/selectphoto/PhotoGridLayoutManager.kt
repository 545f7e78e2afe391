package jp.pelterio.photoprint2.ui.selectphoto

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PhotoGridLayoutManager protected constructor() : GridLayoutManager(null, 0) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        // The base layout pass finishes first, so the item check below sees the completed state.
        super.onLayoutCompleted(state)
        // A completed layout that holds items is not supported by this manager
        if (state != null && state.itemCount > 0) {
            throw NullPointerException()
        }
    }
}
