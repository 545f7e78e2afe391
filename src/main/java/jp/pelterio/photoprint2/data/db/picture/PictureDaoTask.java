/*
 * Holds a PictureDao_Impl and a kind so that a static PictureDao_Impl operation needing only the
 * DAO and a G2.a_2 argument can be passed around as a Function1 and run later through invoke.
 */
package jp.pelterio.photoprint2.data.db.picture;

import kotlin.jvm.functions.Function1;

public final class PictureDaoTask implements Function1 {
    public final int kind;
    public final PictureDao_Impl dao;

    @Override
    public final Object invoke(Object obj) {
        G2.a_2 connection = (G2.a_2) obj;
        // kind selects which DAO operation this instance runs
        switch (kind) {
            case 0:
                return PictureDao_Impl.loadAll(dao, connection);
            case 1:
                return PictureDao_Impl.loadCount(dao, connection);
            // Any kind other than 0 or 1 runs clearAll, negative or out-of-range values included.
            default:
                return PictureDao_Impl.clearAll(dao, connection);
        }
    }

    public PictureDaoTask(PictureDao_Impl dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }
}
