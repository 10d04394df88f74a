// Not an SDK stand-in: the code shrinker's name for Room 2.6's insertion adapter (`persistence.InsertionAdapter`),
// as MultiEntityInsertAdapter calls it, over the real Room classes.
package persistence

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import storage.Statement

abstract class InsertionAdapter(database: RoomDatabase, @Suppress("UNUSED_PARAMETER") flags: Int) :
    EntityInsertionAdapter<Any>(database) {
    abstract fun bind(statement: Statement, entity: Any)

    final override fun bind(statement: SupportSQLiteStatement, entity: Any) = bind(Statement(statement), entity)
}
