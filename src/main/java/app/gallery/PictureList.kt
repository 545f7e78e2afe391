package app.gallery

import immutable.ImmutableItems

import jp.pelterio.photoprint2.data.db.picture.Picture

/**
 * 사진 데이터를 담는 데이터 클래스
 */
data class PictureList(
    /**
     * 사진 항목들의 불변 리스트
     */
    val items: ImmutableItems<Picture>
)
