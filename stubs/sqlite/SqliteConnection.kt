// androidx.sqlite's connection (served), under the name DispatchLambda uses.
package sqlite

typealias SqliteConnection = androidx.sqlite.SQLiteConnection
