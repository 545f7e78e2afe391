// Hands on to androidx.room.util.TableInfo.read: the schema a table has in the database.
package R4;

import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteConnection;

public final class v_2 {
  private v_2() {
  }

  public static TableInfo a(String tableName, SQLiteConnection connection) {
    return TableInfo.read(connection, tableName);
  }
}
