/*
 * Turns a Throwable into the localized message shown to the user, using the Context's string
 * resources. toUserMessage picks a message by exception type, and for the API exception types also
 * by HTTP status code, ending with the exception's own message or a generic text. toApiUserMessage
 * is a coarser variant that tells only a 503 apart from every other error.
 */
package app.ui

import android.content.Context

import java.net.HttpURLConnection

import jp.pelterio.photoprint2.R
import jp.pelterio.photoprint2.common.exception.ApiException
import jp.pelterio.photoprint2.common.exception.ApiRetryException
import jp.pelterio.photoprint2.common.exception.ApiTimeoutException
import jp.pelterio.photoprint2.common.exception.CartApiException
import jp.pelterio.photoprint2.common.exception.ImageFileException
import jp.pelterio.photoprint2.common.exception.LocalPhotoNotFoundException
import jp.pelterio.photoprint2.common.exception.PhotoAppException
import jp.pelterio.photoprint2.common.exception.PictureNotFoundException
import jp.pelterio.photoprint2.common.exception.ProjectDuplicateException
import jp.pelterio.photoprint2.common.exception.RecoverImageFileBrokenException
import jp.pelterio.photoprint2.common.exception.TrimmingException
import jp.pelterio.photoprint2.common.exception.TrimmingOutOfMemoryException
import jp.pelterio.photoprint2.common.exception.TrimmingStorageException
import jp.pelterio.photoprint2.common.exception.UploadApiException
import jp.pelterio.photoprint2.common.exception.UploadFileNotFoundException
import jp.pelterio.photoprint2.common.exception.UploadImageException
import jp.pelterio.photoprint2.common.exception.UploadOutOfMemoryException
import jp.pelterio.photoprint2.common.exception.UploadStorageException
import jp.pelterio.photoprint2.common.exception.UploadUserException
import jp.pelterio.photoprint2.common.exception.WebViewNotFoundException
import jp.pelterio.photoprint2.common.exception.WebViewTimeoutException

class ErrorMessageMapper(val context: Context) {
    fun toUserMessage(t: Throwable): String {
        // when takes the first branch that matches, so if a type listed here extends another
        // listed type, its branch has to stay above that parent's branch for its own message to be
        // reached.
        return when (t) {
            is ApiTimeoutException,
            is ApiRetryException,
                -> context.getString(R.string.msg_error_timeout)

            is CartApiException -> {
                // For cart calls, 401 and 410 mean an expired session, 503 means busy, and any
                // other status, such as 404, gets the server-error text.
                when (t.errorCode) {
                    HttpURLConnection.HTTP_UNAUTHORIZED,
                    HttpURLConnection.HTTP_GONE,
                        -> context.getString(R.string.msg_error_session_expired)

                    HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                        // A 500 whose code string equals this exact value gets the
                        // power-line-failure text; any other 500 gets the server-error text.
                        if (t.code == "1000000000") {
                            context.getString(R.string.msg_error_power_line_failure)
                        } else {
                            context.getString(R.string.msg_error_server_error)
                        }
                    }

                    HttpURLConnection.HTTP_UNAVAILABLE -> context.getString(R.string.msg_error_busy)
                    else -> context.getString(R.string.msg_error_server_error)
                }
            }

            is UploadApiException -> {
                // Upload calls use the same 401, 410 and 503 handling as cart calls, but every
                // other status gets the upload-specific failure text instead of the server-error
                // one.
                when (t.errorCode) {
                    HttpURLConnection.HTTP_UNAUTHORIZED,
                    HttpURLConnection.HTTP_GONE,
                        -> context.getString(R.string.msg_error_session_expired)

                    HttpURLConnection.HTTP_UNAVAILABLE -> context.getString(R.string.msg_error_busy)
                    else -> context.getString(R.string.msg_error_api_something_faild)
                }
            }

            is ApiException -> {
                // Any other ApiException, including any status not listed, such as 500 or 404, is
                // treated as a server error unless it is 401, 410 or 503.
                when (t.errorCode) {
                    HttpURLConnection.HTTP_UNAUTHORIZED,
                    HttpURLConnection.HTTP_GONE,
                        -> context.getString(R.string.msg_error_session_expired)

                    HttpURLConnection.HTTP_UNAVAILABLE -> context.getString(R.string.msg_error_busy)
                    else -> context.getString(R.string.msg_error_server_error)
                }
            }

            is ProjectDuplicateException -> {
                context.getString(R.string.msg_error_project_duplicate)
            }

            is LocalPhotoNotFoundException -> {
                context.getString(R.string.msg_error_not_recover_local_picture)
            }

            is PictureNotFoundException -> {
                context.getString(R.string.msg_error_not_recover_web_picture)
            }

            is RecoverImageFileBrokenException -> {
                context.getString(R.string.msg_error_recover_image_file_broken)
            }

            is UploadImageException -> {
                context.getString(R.string.msg_error_upload_picture)
            }

            is UploadStorageException -> {
                context.getString(R.string.msg_error_upload_temp_storage)
            }

            is UploadUserException -> {
                context.getString(R.string.msg_error_upload_canceled_by_user)
            }

            is UploadFileNotFoundException -> {
                // The resource text is used as a format pattern, with the failing file's index
                // filled in as its argument.
                context.getString(R.string.msg_error_upload_file_notfound_error)
                    .format(t.fileIndex)
            }

            is TrimmingException -> {
                context.getString(R.string.msg_error_trimming)
            }

            is TrimmingStorageException -> {
                context.getString(R.string.msg_error_trimming_temp_storage)
            }

            is WebViewNotFoundException -> {
                context.getString(R.string.msg_error_edit_temp_not_exists)
            }

            is WebViewTimeoutException -> {
                context.getString(R.string.msg_error_edit_load_timeout)
            }

            is ImageFileException -> {
                context.getString(R.string.msg_error_upload_picture)
            }

            is TrimmingOutOfMemoryException -> {
                context.getString(R.string.msg_error_trimming_out_of_memory)
            }

            is UploadOutOfMemoryException -> {
                context.getString(R.string.msg_error_upload_out_of_memory)
            }

            is PhotoAppException -> {
                // Reached only by PhotoAppException instances that did not match any more specific
                // branch above.
                context.getString(R.string.msg_error_something_faild)
            }

            else -> t.message?.let {
                it
            } ?: context.getString(R.string.msg_error_something_faild)
        }
    }

    /**
     * Only a 503 ApiException gets its own text; every other status, and every non-API throwable,
     * gets the general API error text.
     */
    fun toApiUserMessage(t: Throwable): String {
        return when (t) {
            is ApiException -> {
                when (t.errorCode) {
                    HttpURLConnection.HTTP_UNAVAILABLE -> {
                        context.getString(R.string.msg_error_canvas_out)
                    }
                    else -> context.getString(R.string.msg_error_api_general)
                }
            }
            else -> context.getString(R.string.msg_error_api_general)
        }
    }
}
