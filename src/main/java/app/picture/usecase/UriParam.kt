/*
 * Parameter carrying one Android Uri, which DeleteNotExistingPicturesUseCase uses to check whether
 * a local picture's file exists.
 */
package app.picture.usecase

import android.net.Uri

data class UriParam(
    val uri: Uri
) {
    override fun toString(): String = "Param(uri=$uri)"
}
