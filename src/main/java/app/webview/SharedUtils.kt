/*
 * Holds format and dialog helpers that the screens call from Java, plus a length check that logs.
 */
package app.webview

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.core.DialogHelper

/**
 * Small helpers the screens share: a format with the first count arguments, and the tag's dialog.
 */
object SharedUtils {
    /**
     * copyOf cuts args to count, or pads them with nulls that print as "null". For example, three
     * args with count 2 format only the first two.
     */
    @JvmStatic
    fun formatArgs(args: Array<Any>, count: Int, format: String, @Suppress("UNUSED_PARAMETER") label: String): String =
        String.format(format, *args.copyOf(count))

    @JvmStatic
    fun showDialog(fragmentManager: FragmentManager, tag: String, args: Bundle?, setUp: DialogFragment.() -> Unit) =
        DialogHelper.showDialog(fragmentManager, tag, args, setUp)
}

/** Logs [args] and returns the length of [s] (the bridges' check for an empty payload). */
fun lengthAfterCheck(logger: logging.Logger, args: Array<out Any?>, s: String): Int {
    logger.debug(args)
    // An empty s returns 0.
    return s.length
}
