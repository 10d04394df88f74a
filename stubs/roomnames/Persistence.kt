// Not an SDK stand-in: the code shrinker's names for Room 2.6 internals (`persistence.Database`,
// `persistence.InsertionAdapter`), as MultiEntityInsertAdapter calls them, pointed at the real Room classes.
package persistence

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import storage.Statement

typealias Database = androidx.room.RoomDatabase

abstract class InsertionAdapter(database: Database, @Suppress("UNUSED_PARAMETER") flags: Int) :
    EntityInsertionAdapter<Any>(database) {
    abstract fun bind(statement: Statement, entity: Any)

    final override fun bind(statement: SupportSQLiteStatement, entity: Any) = bind(Statement(statement), entity)
}
