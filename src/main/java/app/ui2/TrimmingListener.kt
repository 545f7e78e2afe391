package app.ui2

import trimming.EditMode

/** What TrimmingImageView tells its screen (TrimmingFragment). */
interface TrimmingListener {
    /** The trimmed area's pixel count now rates as this quality. */
    fun qualityInfoChanged(quality: TrimQuality)

    /** The image was moved or zoomed, so there is a new trim to confirm. */
    fun imageMovedChanged()

    /** A tap on the frame in fixed mode asks for this mode. */
    fun changeMode(mode: EditMode)

    /** A zoom left a trim at or under the paper's smallest size. */
    fun notifyTrimmingTooSmall()

    /** Loading the picture with this id failed. */
    fun onError(pictureId: String, e: Throwable)
}
