/*
 * A ViewModel that serves barcode rows from a Room-backed repository and saves a barcode bitmap as
 * a JPEG in the shared image store. The selected source number lives in a private MutableLiveData,
 * and `barcodes` uses switchMap to swap in a live query for that source whenever it changes.
 * Delete, load and insert each run one DAO call on the IO dispatcher and emit its result once.
 * Saving an image first looks for a matching existing entry, otherwise inserts a pending entry,
 * writes the bytes and clears the pending flag, emitting one Result.
 */
package com.ralvolia.core.barcode.viewmodel

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.barcode.BarcodeEntity
import app.barcode.BarcodeQueryCallable
import app.barcode.BarcodeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import androidx.room.RoomSQLiteQuery
import java.io.File
import java.text.DateFormat
import java.util.Date

class BarcodeViewModel(private val barcodeRepository: BarcodeRepository) : ViewModel() {

    val source: LiveData<Int>
        get() = _source

    /**
     * Setting a value re-runs the switchMap behind `barcodes`; LiveData.setValue must be called on
     * the main thread.
     */
    fun setSource(source: Int) {
        _source.value = source
    }

    /**
     * The liveData builder runs the block only once the result is observed, so nothing is deleted
     * until then.
     */
    fun deleteBarcode(barcodeEntity: BarcodeEntity) = liveData {
        emit(withContext(Dispatchers.IO) {
            barcodeRepository.barcodeDao.deleteById(barcodeEntity.id)
        })
    }

    fun getBarcodeEntity(id: Long) = liveData {
        emit(withContext(Dispatchers.IO) {
            barcodeRepository.barcodeDao.getById(id)
        })
    }

    fun saveBarcode(entity: BarcodeEntity) = liveData {
        emit(withContext(Dispatchers.IO) {
            barcodeRepository.barcodeDao.insert(entity)
        })
    }

    /**
     * Each path emits exactly one Result: the URI of a matched entry, a failure if creation fails,
     * or the new URI or a failure after encoding.
     */
    fun saveBarcodeBitmap(context: Context, bitmap: Bitmap, date: Date, formatName: String) = liveData {
        val formatter = DateFormat.getDateTimeInstance()
        val createdDateString = formatter.format(date)
        // For formatName "qr" this gives "<date-time text> QR.jpg", where the date-time text
        // follows the default locale's format.
        val filename = "$createdDateString ${formatName.uppercase()}.jpg"

        // From Android 10 on, entries go to the primary external volume; older versions use the
        // generic external images URI.
        val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        // The result is Pictures/<resource string>/scans, and it is applied only on Android 10 and
        // later.
        val relativePath = Environment.DIRECTORY_PICTURES + File.separator + context.getString(2132017226) +
            File.separator + "scans"

        val contentResolver = context.applicationContext.contentResolver

        // A query that throws is logged and treated as no match, so the method goes on to create a
        // new entry.
        val existingUri = runCatching {
            contentResolver.query(
                contentUri,
                arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                ),
                "${MediaStore.Images.Media.DISPLAY_NAME} LIKE ? AND ${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} = ?",
                arrayOf(filename, "scans"),
                null
            )?.use { cursor ->
                var uri: Uri? = null
                if (cursor.moveToFirst()) {
                    val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    val displayNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val bucketDisplayNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    // Rows are checked only if an _ID column came back; a row matches only if its
                    // name and bucket equal the expected values exactly.
                    if (idColumn >= 0) {
                        do {
                            val id = cursor.getLong(idColumn)
                            val name = cursor.getString(displayNameColumn)
                            val dir = cursor.getString(bucketDisplayNameColumn)
                            if (name == filename && dir == "scans") {
                                uri = Uri.withAppendedPath(contentUri, "$id")
                                break
                            }
                        } while (cursor.moveToNext())
                    }
                }
                uri
            }
        }.onFailure {
            AppLog.warn(it, "Failed to query existing image, ${it.message}")
        }.getOrNull()

        // A matched entry is returned as it is, and the bitmap is not written again.
        if (existingUri != null) {
            emit(Result.success(existingUri))
            return@liveData
        }

        val imageDetails = ContentValues().apply {
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
            // The display name is stored without its ".jpg" part.
            put(MediaStore.Images.Media.DISPLAY_NAME, filename.substringBeforeLast('.'))
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // Both columns exist from Android 10 on. While the flag is set, other apps cannot see
            // the entry. It is cleared only after the bytes are written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.IS_PENDING, true)
                put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            }
        }

        // An exception from insert becomes null here, which the check below reports as a failure.
        val imageUri = runCatching {
            contentResolver.insert(contentUri, imageDetails)
        }.getOrNull()

        if (imageUri == null) {
            AppLog.error("Failed to create image")
            emit(Result.failure(Exception("Failed to create image")))
            return@liveData
        }

        // Compress
        try {
            // The JPEG is written at quality 100, and `use` closes the stream before the pending
            // flag is cleared.
            contentResolver.openOutputStream(imageUri)?.use { os ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The values are cleared first so that the update changes only IS_PENDING.
                imageDetails.clear()
                imageDetails.put(MediaStore.Images.Media.IS_PENDING, false)
                contentResolver.update(imageUri, imageDetails, null, null)
            }

            emit(Result.success(imageUri))
        } catch (e: Exception) {
            AppLog.error(e, "Failed to encode image, ${e.message}")
            emit(Result.failure(Exception("Failed to encode image")))
        }
    }

    /**
     * Starts at 0, so `barcodes` first shows source-0 rows.
     */
    private val _source = MutableLiveData(0)

    // Room live query over the barcode table, filtered by the selected source
    val barcodes = source.switchMap { source ->
        when (source) {
            // A fresh query is acquired each time the source changes, and createLiveData re-runs
            // the callable whenever the barcode table is invalidated.
            0 -> {
                val barcodeDao = barcodeRepository.barcodeDao
                val query = RoomSQLiteQuery.acquire("SELECT * FROM barcode WHERE source = 0 ORDER BY createdAt DESC", 0)
                barcodeDao.database.invalidationTracker.createLiveData(
                    arrayOf("barcode"),
                    BarcodeQueryCallable(barcodeDao, query, 0)
                )
            }

            // The same as mode 0, but it filters on source 1.
            1 -> {
                val barcodeDao = barcodeRepository.barcodeDao
                val query = RoomSQLiteQuery.acquire("SELECT * FROM barcode WHERE source = 1 ORDER BY createdAt DESC", 0)
                barcodeDao.database.invalidationTracker.createLiveData(
                    arrayOf("barcode"),
                    BarcodeQueryCallable(barcodeDao, query, 1)
                )
            }

            else -> throw IllegalArgumentException("Unknown mode: $source")
        }
    }

    companion object
}
