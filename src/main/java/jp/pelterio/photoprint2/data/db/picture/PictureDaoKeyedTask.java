/*
 * Binds an SQL string and a PictureDao_Impl into a Function1 whose invoke passes them, with its
 * argument cast to G2.a_2, to one of three static PictureDao_Impl query methods chosen by kind.
 */
package jp.pelterio.photoprint2.data.db.picture;

import kotlin.jvm.functions.Function1;

public final class PictureDaoKeyedTask implements Function1 {
    public final int kind;
    public final String sql;
    public final PictureDao_Impl dao;

    @Override
    public final Object invoke(Object obj) {
        // kind selects which DAO operation this instance runs
        switch (kind) {
            case 0:
                return PictureDao_Impl.queryWithSql(sql, dao, (G2.a_2) obj);
            case 1:
                return PictureDao_Impl.querySingleWithSql(sql, dao, (G2.a_2) obj);
            // Every kind except 0 and 1 reaches queryListWithSql, so kind 2 and any out-of-range
            // value behave the same.
            default:
                return PictureDao_Impl.queryListWithSql(sql, dao, (G2.a_2) obj);
        }
    }

    public PictureDaoKeyedTask(String sql, PictureDao_Impl dao, int kind) {
        this.kind = kind;
        this.sql = sql;
        this.dao = dao;
    }
}
