/*
 * Wraps one of two PictureDao_Impl relation fetches as a Function1: the DAO and a G2.a_2 value are
 * fixed at construction, and only the androidx.collection.f_2 argument arrives through invoke.
 */
package jp.pelterio.photoprint2.data.db.picture;

import kotlin.jvm.functions.Function1;

public final class PictureCursorTask implements Function1 {
    public final int kind;
    public final PictureDao_Impl dao;
    public final G2.a_2 connection;

    @Override
    public final Object invoke(Object obj) {
        androidx.collection.f_2 map = (androidx.collection.f_2) obj;
        // kind selects which relation is fetched for the given map
        switch (kind) {
            case 0:
                return PictureDao_Impl.fetchTrimmingRelation(dao, connection, map);
            // Any kind other than 0 reaches the upload-info fetch, so an unexpected value such as
            // 5 fetches upload info rather than failing.
            default:
                return PictureDao_Impl.fetchUploadInfoRelation(dao, connection, map);
        }
    }

    public PictureCursorTask(int kind, G2.a_2 connection, PictureDao_Impl dao) {
        this.kind = kind;
        this.dao = dao;
        this.connection = connection;
    }
}
