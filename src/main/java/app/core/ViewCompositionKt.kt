package app.core

import android.view.View
import composition.CompositionContext

/**
 * Walks up the view hierarchy starting at this view and returns the first [CompositionContext]
 * stored as a tag, or null if none is found.
 */
fun View.findCompositionContext(): CompositionContext? {
    var retryEnd: View? = this
    while (retryEnd != null) {
        val tag = retryEnd.getTag(app.tcm.R.id.retry_end)
        if (tag is CompositionContext) {
            return tag
        }
        // The walk stops at a parent that is not a View and returns null. A context set on a
        // nearer view shadows any further up.
        retryEnd = ViewParents.parentOf(retryEnd) as? View
    }
    return null
}

/**
 * Stores [compositionContext] as a tag on this view, where [findCompositionContext] looks for it.
 *
 * @param compositionContext The composition context to set.
 */
fun View.setCompositionContext(
    compositionContext: CompositionContext?
) {
    // Passing null removes the tag, so lookup falls through to ancestors.
    setTag(app.tcm.R.id.retry_end, compositionContext)
}
