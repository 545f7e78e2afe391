/*
 * Declares suspending storage operations for picture upload records: inserting, updating, reading
 * one record by picture id, and deleting by id, by a different token or user, or all.
 */
package jp.pelterio.photoprint2.data.db.picture

interface PictureUploadInfoDao {
  public suspend fun deleteByPictureId(pictureId: String)

  public suspend fun deleteByPictureIds(ids: List<String>)

  public suspend fun deleteByTokenNotEqual(token: String)

  public suspend fun deleteByUserIdNotEqual(userId: Int)

  public suspend fun deleteAll()

  public suspend fun insert(pictureUploadInfo: PictureUploadInfo)

  public suspend fun update(pictureUploadInfo: PictureUploadInfo)

  public suspend fun selectByPictureIdAsync(pictureId: String): PictureUploadInfo
}
