/*
 * Room database with one table of BarcodeEntity rows, read and written through the DAO it returns.
 */
package com.ralvolia.core.barcode.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import app.barcode.BarcodeDao;
import app.barcode.BarcodeEntity;

/**
 * With exportSchema false, Room writes no schema file for this version at build time.
 */
@Database(entities = {BarcodeEntity.class}, version = 2, exportSchema = false)
public abstract class BarcodeDatabase extends RoomDatabase {
    public abstract BarcodeDao barcodeDao();
}
