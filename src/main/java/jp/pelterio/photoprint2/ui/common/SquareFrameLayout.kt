/*
 * Forces a square: the width spec also serves as height, so an exact width of 300 px yields 300 px
 * height.
 */
package jp.pelterio.photoprint2.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
