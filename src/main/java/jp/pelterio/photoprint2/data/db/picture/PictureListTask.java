/*
 * Carries an SQL string and a list of ids into a Function1 whose invoke forwards them, with its
 * argument cast to G2.a_2, to a static method on one of three DAO implementation classes chosen by
 * kind. It holds no DAO instance, because each target here is a static method taking only the SQL,
 * the ids and the argument.
 */
package jp.pelterio.photoprint2.data.db.picture;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PictureListTask implements Function1 {
    public final int kind;
    public final String sql;
    public final List ids;

    @Override
    public final Object invoke(Object obj) {
        // kind selects which DAO operation this instance runs
        switch (kind) {
            case 0:
                return PictureDao_Impl.deletePicturesByIds(sql, ids, (G2.a_2) obj);
            case 1:
                return PictureDao_Impl.queryPicturesByIds(sql, ids, (G2.a_2) obj);
            case 2:
                return PictureTrimmingDao_Impl.deleteTrimmingsByIds(sql, ids, (G2.a_2) obj);
            // Kinds 0 to 2 are matched exactly; 3 and any other value reach the upload-info
            // delete.
            default:
                return PictureUploadInfoDao_Impl.deleteUploadInfosByIds(sql, ids, (G2.a_2) obj);
        }
    }

    public PictureListTask(int kind, List ids, String sql) {
        this.kind = kind;
        this.sql = sql;
        this.ids = ids;
    }
}
