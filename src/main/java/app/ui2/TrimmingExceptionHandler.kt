/*
 * A coroutine exception handler that passes any uncaught exception to the view listener's onError,
 * together with the view's paperSizeId. Nothing happens when the view has no listener.
 */
package app.ui2

import jp.pelterio.photoprint2.ui.common.TrimmingImageView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TrimmingExceptionHandler(val view: TrimmingImageView, val variant: Int) :
  AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    view.listener?.onError(view.paperSizeId, exception)
  }
}
