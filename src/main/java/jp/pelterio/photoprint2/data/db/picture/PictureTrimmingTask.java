/*
 * Defers a write of one PictureTrimming through a PictureTrimmingDao_Impl as a Function1:
 * construction fixes the DAO, the entity and the kind, and invoke supplies the G2.a_2 argument to
 * the insert or update method.
 */
package jp.pelterio.photoprint2.data.db.picture;

import kotlin.jvm.functions.Function1;

public final class PictureTrimmingTask implements Function1 {
    public final int kind;
    public final PictureTrimmingDao_Impl dao;
    public final PictureTrimming trimming;

    @Override
    public final Object invoke(Object obj) {
        G2.a_2 connection = (G2.a_2) obj;
        // kind selects which DAO operation this instance runs
        switch (kind) {
            case 0:
                return PictureTrimmingDao_Impl.insertTrimming(dao, trimming, connection);
            // Only kind 0 inserts; every other kind, negative ones included, updates the trimming.
            default:
                return PictureTrimmingDao_Impl.updateTrimming(dao, trimming, connection);
        }
    }

    public PictureTrimmingTask(PictureTrimmingDao_Impl dao, PictureTrimming trimming, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.trimming = trimming;
    }
}
