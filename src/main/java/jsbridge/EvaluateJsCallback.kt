/*
 * Logs at debug level the kind followed by whatever string the script's evaluation handed back,
 * which may be null.
 */
package jsbridge

import android.webkit.ValueCallback
import logging.Logger

/**
 * Receives what the order page's script returned for one evaluateJavascript call; kind tells which
 * call (0 setAllOrderParameters, 2 setOrderInfo, 4 uploadError, 5 setUploadProgress,
 * 6 uploadCompleted). The value is only logged.
 */
class EvaluateJsCallback(private val kind: Int) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // Nothing else is done with the value.
        Logger.debug(kind, value)
    }
}
