package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Schema step from [start] to [end]; [case] names the database it belongs to. Tables stay as they are. */
class DatabaseMigration(start: Int, end: Int, val case: Int) : Migration(start, end) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
