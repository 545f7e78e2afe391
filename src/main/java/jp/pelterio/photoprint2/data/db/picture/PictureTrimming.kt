package jp.pelterio.photoprint2.data.db.picture

import android.graphics.Rect
import kotlin.math.abs

/**
 * 画像のトリミングデータ
 * @param pictureId 画像ID
 * @param left  トリミング範囲＿左端
 * @param top 上端
 * @param right 右端
 * @param bottom 下端
 * @param frameRotate フレームの初期回転角度
 */
data class PictureTrimming(
    val pictureId: String,
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val frameRotate: Int
) {
    /**
     * abs keeps this positive even with swapped edges: top 100, bottom 40 → 60.
     */
    val height: Int
        get() = abs(this.bottom - this.top)
    val width: Int
        get() = abs(this.right - this.left)

    /**
     * Each edge is scaled, then truncated toward zero: left 101 × 0.5 → 50.
     */
    fun getRect(scale: Float = 1f): Rect {
        return Rect(
            (this.left * scale).toInt(),
            (this.top * scale).toInt(),
            (this.right * scale).toInt(),
            (this.bottom * scale).toInt(),
        )
    }
}
