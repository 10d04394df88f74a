/*
 * Room row of the barcode table: one saved code with its content, format, type, colours and
 * creation time. The fields are final and set only by the constructors. Room uses the full
 * constructor. The shorter constructor is hidden from Room by @Ignore and fills in a null display
 * name and the current time.
 */
package app.barcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One saved code: source 0 is a scan, 1 a created code. An id of 0 lets the database assign one.
 */
@Entity(tableName = "barcode")
public class BarcodeEntity {
    /**
     * With autoGenerate, an id of 0 on insert is replaced by a new row id assigned by the
     * database.
     */
    @PrimaryKey(autoGenerate = true)
    public final long id;
    public final int source;
    @NonNull
    public final BarcodeType type;
    @NonNull
    public final String content;
    @NonNull
    public final String format;
    @Nullable
    public final String displayName;
    public final int foregroundColor;
    public final int backgroundColor;
    /**
     * Epoch milliseconds, taken from System.currentTimeMillis() when the short constructor is
     * used.
     */
    public final long createdAt;

    public BarcodeEntity(long id, int source, @NonNull BarcodeType type, @NonNull String content,
                         @NonNull String format, @Nullable String displayName, int foregroundColor,
                         int backgroundColor, long createdAt) {
        this.id = id;
        this.source = source;
        this.type = type;
        this.content = content;
        this.format = format;
        this.displayName = displayName;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.createdAt = createdAt;
    }

    /** A new code without a display name, created now. */
    @Ignore
    public BarcodeEntity(long id, int source, @NonNull BarcodeType type, @NonNull String content,
                         @NonNull String format, int foregroundColor, int backgroundColor) {
        this(id, source, type, content, format, null, foregroundColor, backgroundColor, System.currentTimeMillis());
    }
}
