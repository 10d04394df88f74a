package easy.launcher.qrscanner

import app.extensions.observeResult

import app.dispatch.LambdaDispatcher

import app.result.SaveResultCallback
import app.result.EntityObserver

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.ralvolia.core.barcode.viewmodel.BarcodeViewModel

import app.setup.CallbackAdapter

import app.barcode.BarcodeEntity

import java.util.Date

import app.analytics.Analytics
import app.barcode.BarcodeParser
import app.result.ResultViewSetup
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.AppLog

import app.utils.DebugFlags

import org.koin.androidx.viewmodel.ext.android.viewModel

class ScannerResultActivity : AppCompatActivity(), StoragePermissionTarget {
    companion object {
        const val requestCode = 0
    }

    private val viewModel: BarcodeViewModel by viewModel()

    /**
     * This is created as a field because registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CallbackAdapter(this, 7))

    /**
     * The copy, save-image and onSaveInstanceState paths all read this, so it must be assigned
     * before any of them runs.
     */
    lateinit var barcodeEntity: BarcodeEntity

    var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation, the id comes from the saved bundle, where getLong gives 0 if the key
        // is missing. From the intent, a missing extra gives -1, which closes the screen.
        val barcodeId = if (savedInstanceState != null) savedInstanceState.getLong("barcode_id")
        else {
            intent?.getLongExtra("barcode_id", -1)?.takeIf { it != -1L } ?: run {
                AppLog.error("onCreate: barcode id cannot be null")
                finish()
                return
            }
        }
        viewModel.getBarcodeEntity(barcodeId).observe(
            this, EntityObserver(1, LambdaDispatcher(this, 16))
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_result, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.menu_copy -> {
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // The clip has an empty label and holds only the barcode text.
                val clip = android.content.ClipData.newPlainText("", barcodeEntity.content)
                clipboardManager.setPrimaryClip(clip)
                DebugFlags.showToast(this, R.string.share_title)
                true
            }

            R.id.menu_save_image -> {
                saveBitmap()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    fun saveBitmap() {
        // From Android 10 on no storage permission is needed to save the image
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || DebugFlags.hasPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) bitmap?.apply {
            // This runs only when bitmap is non-null. If the permission check passes but bitmap is
            // null, nothing is saved and no prompt is shown. The timestamp is handed to Date as
            // milliseconds since the epoch.
            viewModel.saveBarcodeBitmap(
                this@ScannerResultActivity, this, Date(
                    barcodeEntity.createdAt
                ), barcodeEntity.format
            ).observeResult(this@ScannerResultActivity, SaveResultCallback(this@ScannerResultActivity, 0))
        }
        else {
            // This branch is reached below Android 10 when the permission has not been granted.
            // The grant result goes to the CallbackAdapter registered above, not back into this
            // method.
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            Analytics.analytics.logEventWith("permission_prompted") { app.chain.LambdaDispatcher(1)(this) }
        }
    }

    /**
     * Draws the code in the entity's colours, then builds the screen on the main thread.
     */
    suspend fun showResult(entity: BarcodeEntity) {
        val parser = runCatching { BarcodeParser(entity.content, entity.format) }.getOrElse {
            // A code the parser cannot read has no details to show: the screen closes.
            AppLog.error(it, "Failed to parse barcode, ${it.message}")
            return withContext(Dispatchers.Main) { finish() }
        }
        bitmap = runCatching { encodeBitmap(entity) }.onFailure {
            AppLog.error(it, "Failed to encode barcode, ${it.message}")
        }.getOrNull()
        withContext(Dispatchers.Main) {
            ResultViewSetup(this@ScannerResultActivity, entity, parser)
        }
    }

    private fun encodeBitmap(entity: BarcodeEntity): Bitmap {
        val matrix = MultiFormatWriter().encode(
            entity.content, BarcodeFormat.valueOf(entity.format), 512, 512, mapOf(EncodeHintType.MARGIN to 1)
        )
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) entity.foregroundColor else entity.backgroundColor
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    /** The storage permission was granted: save the image now. */
    override fun onPermissionGranted() = saveBitmap()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The id is stored so onCreate can reload the entity after recreation without the intent.
        // Before the entity has loaded, the id is still the one the screen was opened with.
        outState.putLong("barcode_id", if (::barcodeEntity.isInitialized) barcodeEntity.id else intent.getLongExtra("barcode_id", -1))
    }
}

/** CallbackAdapter serves results of several types; its kind 7 reads the permission's Boolean. */
@Suppress("UNCHECKED_CAST")
private fun <I, O> AppCompatActivity.registerForActivityResult(
    contract: androidx.activity.result.contract.ActivityResultContract<I, O>,
    callback: CallbackAdapter,
): androidx.activity.result.ActivityResultLauncher<I> =
    registerForActivityResult(contract, callback as androidx.activity.result.ActivityResultCallback<O>)
