/*
 * Declares a getter and setter pair for each of four boolean flags, one per tutorial dialog,
 * telling whether that dialog should be shown.
 */
package jp.pelterio.photoprint2.data.repository

interface InformationPropertyRepository {

    fun getIsShowTutorialDialog(): Boolean

    fun setIsShowTutorialDialog(value: Boolean)

    fun getIsShowSelectPhotoTutorialDialog(): Boolean

    fun setIsShowSelectPhotoTutorialDialog(value: Boolean)

    fun getIsShowTrimmingTutorialDialog(): Boolean

    fun setIsShowTrimmingTutorialDialog(value: Boolean)

    fun getIsShowTutorialDialogV2(): Boolean

    fun setIsShowTutorialDialogV2(value: Boolean)
}
