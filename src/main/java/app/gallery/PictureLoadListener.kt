/*
 * Logs image-load events for one picture without acting on them: success and failure each make a
 * single logging call.
 */
package app.gallery

import com.bumptech.glide.load.engine.GlideException

import imageloading.LoadListener

import imagesources.DataOrigin

import imagetargets.LoadTarget

import jp.pelterio.photoprint2.data.db.picture.Picture

import logging.Logger

class PictureLoadListener(
    val picture: Picture
) : LoadListener {
    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: LoadTarget?,
        dataSource: DataOrigin,
        isFirstResource: Boolean
    ): Boolean {
        Logger.forest.log()
        // Returns false on every success, whatever the resource or source.
        return false
    }

    override fun onLoadFailed(e: GlideException?, target: LoadTarget) {
        Logger.forest.logFailure()
    }
}
