package com.ralvolia.core.barcode.data

import androidx.room.RoomDatabase
import dao.BarcodeDao

/**
 * Room generates the concrete class, and callers reach data only through barcodeDao.
 */
internal abstract class BarcodeDatabase : RoomDatabase() {
    abstract fun barcodeDao(): BarcodeDao
}
