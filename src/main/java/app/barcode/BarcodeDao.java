package app.barcode;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.database.MultiEntityInsertAdapter;
import barcode.BarcodeConverter;

import java.util.List;

/** Access to the barcode table. The view model runs its live list query through {@link #getDatabase()}. */
@Dao
public abstract class BarcodeDao {
    private final RoomDatabase database;

    public BarcodeDao(RoomDatabase database) {
        this.database = database;
    }

    public RoomDatabase getDatabase() {
        return database;
    }

    /**
     * Inserts through the store's own insert adapter (barcode kind): an id of 0 lets the database assign one. It runs
     * in the database's transaction, whose end tells the live list queries that the table changed.
     */
    public long insert(BarcodeEntity entity) {
        return database.runInTransaction(() -> new MultiEntityInsertAdapter(new BarcodeConverter(), database, 4).insertAndReturnId(entity));
    }

    @Nullable
    @Query("SELECT * FROM barcode WHERE id = :id")
    public abstract BarcodeEntity getById(long id);

    @Query("DELETE FROM barcode WHERE id = :id")
    public abstract int deleteById(long id);

    /** Runs a select over the barcode table, e.g. the view model's list of one source. */
    @RawQuery(observedEntities = BarcodeEntity.class)
    public abstract List<BarcodeEntity> query(SupportSQLiteQuery query);
}
