// Stand-ins for androidx.sqlite's internal framework-database wrapper and the holder of it, which
// the copied lookup (app.util2.ConnectionCache) reads: a wrapper of one platform database.
package app.sqlite

import android.database.sqlite.SQLiteDatabase

class SQLiteConnection(val database: SQLiteDatabase)

class ConnectionHolder(var connection: SQLiteConnection?)
