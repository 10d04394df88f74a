// Not an SDK stand-in: the code shrinker's name for the SQLite statement that Room's insertion adapters bind
// (`storage.Statement`), over the real SupportSQLiteStatement; bindDouble takes the value first, as it is called.
package storage

import androidx.sqlite.db.SupportSQLiteStatement

class Statement(private val statement: SupportSQLiteStatement) {
    fun bindText(index: Int, value: String) = statement.bindString(index, value)
    fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)
    fun bindDouble(value: Double, index: Int) = statement.bindDouble(index, value)
    fun bindNull(index: Int) = statement.bindNull(index)
}
