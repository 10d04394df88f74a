package app.barcode

import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/** Reads the rows of a barcode list query; kind is the source the query selects. */
class BarcodeQueryCallable(
    private val barcodeDao: BarcodeDao,
    private val query: RoomSQLiteQuery,
    val kind: Int
) : Callable<List<BarcodeEntity>?> {
    override fun call(): List<BarcodeEntity>? = barcodeDao.query(query)
}
