/*
 * A function object whose behaviour depends on type: 0 casts its argument to Boolean to show or
 * hide the action bar, and any other type finishes the activity.
 */
package app.upload

import jp.pelterio.photoprint2.ui.MainActivity

internal class MainActivityHandler(
    private val type: Int,
    private val activity: MainActivity
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val isShow = p1 as Boolean
                activity.supportActionBar?.run { if (isShow) show() else hide() }
                return Unit
            }
            else -> {
                activity.finish()
                return Unit
            }
        }
    }
}
