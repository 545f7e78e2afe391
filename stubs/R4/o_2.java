// Hands on to androidx.room.util.DBUtil.dropFtsSyncTriggers: drops Room's FTS sync triggers before a migration.
package R4;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

public final class o_2 {
  private o_2() {
  }

  public static void a(SQLiteConnection connection) {
    DBUtil.dropFtsSyncTriggers(connection);
  }
}
