/*
 * Turns any list of arguments into one Timber call: the first Throwable among them becomes the
 * exception, and the rest are joined with spaces into the message. Every public method differs
 * only in the priority it passes.
 */
package logging

import timber.log.Timber

/**
 * The app's one logger. Every name the code logs under (logging., app.log., app.logger., app.logging.,
 * util. Logger/LoggerHolder/AppLog/LogUtils/Logging) points here, and each call goes to
 * Timber at the level its name tells; a call whose arguments were stripped from the build logs nothing.
 */
object Logger {
    /** The holders (LoggerHolder.logger, .instance, Logger.forest) hand out the logger itself. */
    @JvmStatic val logger get() = this
    @JvmStatic val instance get() = this
    @JvmStatic val forest get() = this

    @JvmStatic fun d(vararg args: Any?) = print(android.util.Log.DEBUG, args)
    @JvmStatic fun debug(vararg args: Any?) = print(android.util.Log.DEBUG, args)
    @JvmStatic fun log(vararg args: Any?) = print(android.util.Log.DEBUG, args)
    @JvmStatic fun trace(vararg args: Any?) = print(android.util.Log.VERBOSE, args)
    /**
     * retry has no level of its own and logs at debug.
     */
    @JvmStatic fun retry(vararg args: Any?) = print(android.util.Log.DEBUG, args)
    @JvmStatic fun i(vararg args: Any?) = print(android.util.Log.INFO, args)
    @JvmStatic fun w(vararg args: Any?) = print(android.util.Log.WARN, args)
    @JvmStatic fun warn(vararg args: Any?) = print(android.util.Log.WARN, args)
    @JvmStatic fun e(vararg args: Any?) = print(android.util.Log.ERROR, args)
    @JvmStatic fun error(vararg args: Any?) = print(android.util.Log.ERROR, args)
    @JvmStatic fun logError(vararg args: Any?) = print(android.util.Log.ERROR, args)
    @JvmStatic fun logFailure(vararg args: Any?) = print(android.util.Log.ERROR, args)
    @JvmStatic fun logEmptyErrorBody(vararg args: Any?) = print(android.util.Log.ERROR, args)

    /**
     * For example, e("upload", arrayOf(1, 2), ex) logs the message "upload 1 2" with ex as the
     * throwable. A null argument becomes the text null, and object arrays are spread one level
     * deep.
     */
    private fun print(priority: Int, args: Array<out Any?>) {
        // Only the first Throwable is passed on; any further Throwables are dropped from both the
        // exception and the message.
        val thrown = args.firstOrNull { it is Throwable } as Throwable?
        val message = args.filter { it !is Throwable }
            .joinToString(" ") { if (it is Array<*>) it.joinToString(" ") else it.toString() }
        // A call with no arguments gives an empty message and no Throwable, so nothing is logged.
        if (message.isNotEmpty() || thrown != null) {
            Timber.log(priority, thrown, message)
        }
    }
}
