package app.util2

import android.database.sqlite.SQLiteDatabase
import app.sqlite.ConnectionHolder
import app.sqlite.SQLiteConnection

object ConnectionCache {
    // Reuses the held wrapper while it still wraps the same database.
    fun getOrCreateConnection(refHolder: ConnectionHolder, sqLiteDatabase: SQLiteDatabase): SQLiteConnection {
        var conn = refHolder.connection
        // The comparison uses equals; a different database replaces the held wrapper, and the
        // holder keeps the new one for later calls.
        if (conn == null || conn.database != sqLiteDatabase) {
            conn = SQLiteConnection(sqLiteDatabase)
            refHolder.connection = conn
        }
        return conn
    }
}
