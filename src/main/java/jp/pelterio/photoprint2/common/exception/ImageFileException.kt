/*
 * Image file failure; the given text follows the fixed message prefix.
 */
package jp.pelterio.photoprint2.common.exception

class ImageFileException(e: String = "", cause: Exception? = null) :
    PhotoAppException("image file error. $e", cause)
