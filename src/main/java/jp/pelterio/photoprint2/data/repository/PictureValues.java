/*
 * A read-only view of a picture repository: three LiveData values to observe and one string read
 * on demand.
 */
package jp.pelterio.photoprint2.data.repository;

import androidx.lifecycle.LiveData;
import java.util.List;
import jp.pelterio.photoprint2.data.db.picture.Picture;
import jp.pelterio.photoprint2.data.db.picture.PictureTrimming;

/**
 * The state a PictureRepository gives to observe, and the upload type of the last order, as getters (Kotlin
 * callers read them as pictures, totalQuantity, pictureTrimmings and lastUploadType).
 */
public interface PictureValues {
    LiveData<List<Picture>> getPictures();

    LiveData<Integer> getTotalQuantity();

    LiveData<List<PictureTrimming>> getPictureTrimmings();

    /**
     * This is a plain String rather than LiveData, so callers read its current value and are not
     * told when it changes.
     */
    String getLastUploadType();
}
