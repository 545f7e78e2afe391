/*
 * Opens links tapped in a dialog's message through a StartUrlListener instead of the default link
 * handling; any touch that is not a finger lifting off a URLSpan falls through to
 * LinkMovementMethod.
 */
package app.ui

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * メッセージ内リンクを取得するクラス
 */
class DialogLinkMovementMethod(val listener: StartUrlListener) : LinkMovementMethod() {

    override fun onTouchEvent(
        widget: TextView, buffer: Spannable, event: MotionEvent
    ): Boolean {

        // Maps the touch point into layout coordinates: with a touch at x 120, left padding 20 and
        // scrollX 0, x becomes 100.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())
        val link = buffer.getSpans(off, off, ClickableSpan::class.java)
        // Only a URLSpan yields a URL; any other ClickableSpan, or no span, gives "" and is left
        // to the default handling.
        val url = link.getOrNull(0)?.let {
            (it as? URLSpan)?.url
        }  ?: ""

        // Only the lift of the finger opens the link, so down and move events keep their normal
        // behaviour.
        if (event.action == MotionEvent.ACTION_UP && url.isNotEmpty()) {
            listener.startUrl(url)
            return true
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
