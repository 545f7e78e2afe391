/*
 * Defers creation of one of three DAOs of a PhotoAppDatabase_Impl until invoke() runs, choosing
 * which by the kind code fixed at construction.
 */
package jp.pelterio.photoprint2.data.db;

import kotlin.jvm.functions.Function0;

public final class DatabaseInvoker implements Function0 {
    public final int kind;
    public final PhotoAppDatabase_Impl database;

    public DatabaseInvoker(PhotoAppDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        PhotoAppDatabase_Impl database = this.database;
        switch (kind) {
            case 0:
                return PhotoAppDatabase_Impl.createPictureDao(database);
            case 1:
                return PhotoAppDatabase_Impl.createPictureTrimmingDao(database);
            // Every kind other than 0 or 1, negatives included, lands here and yields the
            // upload-info DAO.
            default:
                return PhotoAppDatabase_Impl.createPictureUploadInfoDao(database);
        }
    }
}
