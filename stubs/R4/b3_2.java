// Hands on to androidx.sqlite.SQLite.execSQL (the SQLiteConnection.execSQL extension): runs one SQL statement.
package R4;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class b3_2 {
  private b3_2() {
  }

  public static void a(String sql, SQLiteConnection connection) {
    SQLite.execSQL(connection, sql);
  }
}
