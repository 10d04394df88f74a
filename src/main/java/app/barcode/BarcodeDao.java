package app.barcode;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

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

    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract long insert(BarcodeEntity entity);

    @Nullable
    @Query("SELECT * FROM barcode WHERE id = :id")
    public abstract BarcodeEntity getById(long id);

    @Query("DELETE FROM barcode WHERE id = :id")
    public abstract int deleteById(long id);

    /** Runs a select over the barcode table, e.g. the view model's list of one source. */
    @RawQuery(observedEntities = BarcodeEntity.class)
    public abstract List<BarcodeEntity> query(SupportSQLiteQuery query);
}
