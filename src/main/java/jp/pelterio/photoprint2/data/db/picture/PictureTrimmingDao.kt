/*
 * Declares the Room queries for the picture_trimmings table, keyed by picture_id: whole-table,
 * single-id and multi-id deletes, a replacing insert, an aborting update, a one-row suspend lookup
 * and an observable list of all rows sorted by picture_id descending.
 */
package jp.pelterio.photoprint2.data.db.picture

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PictureTrimmingDao {

    @Query("DELETE FROM picture_trimmings")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(pictureTrimming: PictureTrimming)

    /**
     * The return type is not nullable, so a lookup with no matching row throws instead of
     * returning null.
     */
    @Query("SELECT * FROM picture_trimmings WHERE picture_trimmings.picture_id = :pictureId")
    suspend fun selectByPictureIdAsync(pictureId: String): PictureTrimming

    @Query("SELECT * FROM picture_trimmings ORDER BY picture_trimmings.picture_id DESC")
    fun selectAll(): LiveData<List<PictureTrimming>>

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(pictureTrimming: PictureTrimming)

    @Query("DELETE FROM picture_trimmings WHERE picture_trimmings.picture_id IN (:ids)")
    suspend fun deleteByPictureIds(ids: List<String>)

    @Query("DELETE FROM picture_trimmings WHERE picture_trimmings.picture_id = :pictureId")
    suspend fun deleteByPictureId(pictureId: String)
}
