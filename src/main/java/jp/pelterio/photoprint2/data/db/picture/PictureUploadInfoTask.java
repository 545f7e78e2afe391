/*
 * A Function1 built with a PictureUploadInfoDao_Impl, a PictureUploadInfo and a kind; invoke casts
 * its argument to G2.a_2 and passes all three to the insert or update method.
 */
package jp.pelterio.photoprint2.data.db.picture;

import kotlin.jvm.functions.Function1;

public final class PictureUploadInfoTask implements Function1 {
    public final int kind;
    public final PictureUploadInfoDao_Impl dao;
    public final PictureUploadInfo info;

    @Override
    public final Object invoke(Object obj) {
        G2.a_2 connection = (G2.a_2) obj;
        // kind selects which DAO operation this instance runs
        switch (kind) {
            case 0:
                return PictureUploadInfoDao_Impl.insertUploadInfo(dao, info, connection);
            // Only kind 0 inserts; any other value goes to updateUploadInfo. The entity is held by
            // reference, so changes made to it before invoke runs are what gets written.
            default:
                return PictureUploadInfoDao_Impl.updateUploadInfo(dao, info, connection);
        }
    }

    public PictureUploadInfoTask(PictureUploadInfoDao_Impl dao, PictureUploadInfo info, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.info = info;
    }
}
