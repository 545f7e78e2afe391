/*
 * Captures a Picture together with a PictureDao_Impl so that writing it can be deferred as a
 * Function1; invoke casts its argument to G2.a_2 and hands all three to the insert or update
 * method picked by kind.
 */
package jp.pelterio.photoprint2.data.db.picture;

import kotlin.jvm.functions.Function1;

public final class PictureEntityTask implements Function1 {
    public final int kind;
    public final PictureDao_Impl dao;
    public final Picture picture;

    @Override
    public final Object invoke(Object obj) {
        G2.a_2 connection = (G2.a_2) obj;
        // kind selects which DAO operation this instance runs
        switch (kind) {
            case 0:
                return PictureDao_Impl.insertPicture(dao, picture, connection);
            // Only kind 0 inserts; every other value, not just 1, goes to updatePicture.
            default:
                return PictureDao_Impl.updatePicture(dao, picture, connection);
        }
    }

    public PictureEntityTask(PictureDao_Impl dao, Picture picture, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.picture = picture;
    }
}
