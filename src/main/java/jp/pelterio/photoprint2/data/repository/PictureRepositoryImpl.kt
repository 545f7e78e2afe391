package jp.pelterio.photoprint2.data.repository

import android.net.Uri
import com.google.android.gms.internal.mlkit_vision_face_bundled.p7_2
import java.io.File
import jp.pelterio.photoprint2.data.db.picture.PictureAndTrimming
import kotlinx.coroutines.withContext

class PictureRepositoryImpl : PictureRepository {

    override suspend fun deleteTrimmingInfoAndFiles(
        pictureIds: List<String>
    ) {
        // Ids are handled one at a time, so an exception skips the ids that follow.
        withContext(dispatcher) {
            pictureIds.forEach {
                deleteTrimmingInfoAndFile(it)
            }
        }
    }

    override suspend fun deleteUploadInfos(
        pictureIds: List<String>
    ) {
        withContext(dispatcher) {
            // 100 個ずつに切り分けて処理
            pictureIds.chunked(100).forEach {
                // For 250 ids this makes calls of 100, 100 and 50; an empty list makes no DAO
                // call.
                pictureUploadInfoDao.deleteByPictureIds(it)
            }
        }
    }

    // アップロードするファイルの取得
    private suspend fun getUploadFile(pictureData: PictureAndTrimming): File {
        return withContext(dispatcher) {
            val trimmedUri = pictureData.picture.trimmedUri
            // An empty Uri means there is no trimmed image, so a temp file is built from the
            // picture.
            if (trimmedUri == Uri.EMPTY) {
                createUploadTempFile(pictureData)
            } else {
                p7_2.a(trimmedUri)
            }
        }
    }
}
