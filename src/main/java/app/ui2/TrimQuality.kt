/*
 * The three levels reported through TrimmingListener.qualityInfoChanged.
 */
package app.ui2

/** The print quality that the trimmed area's pixel count gives (TrimmingImageView rates it). */
enum class TrimQuality {
    BEAUTIFUL,
    NORMAL,
    ROUGH,
}
