/*
 * Handles the results of the scan screen's permission request and its image picker, and the
 * barcodes decoded on either path. Kind 1 reads a permission map and reports each answer to
 * analytics. It then either starts single-shot camera decoding or shows the overlay, opening the
 * app's settings page when the denial came too fast. Other kinds read an ActivityResult, decode
 * the picked image and pass any barcode found to the fragment's barcodeCallback. onBarcodeResult
 * turns a decoded result into a BarcodeEntity and saves it through the view model.
 */
package app.scanner.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.transition.TransitionManager
import app.analytics.Analytics
import app.barcode.BarcodeParser
import app.bootstrap.MultiActionLambda
import app.result.ResultObserver
import callbacks.BarcodeResultCallback
import com.google.zxing.NotFoundException
import dependency.DependencyHolder
import easy.launcher.qrscanner.R
import easy.launcher.qrscanner.view.ScannerView
import java.io.InputStream
import logging.AppLog
import app.barcode.BarcodeEntity
import app.utils.DebugFlags
import com.journeyapps.barcodescanner.BarcodeResult

/**
 * The kind must match the launcher this callback is registered with: 1 for a contract returning a
 * permission-to-granted map, anything else for one returning ActivityResult. Each branch casts
 * value unchecked.
 */
class ScanResultCallback(
    private val fragment: ScanFragment,
    private val kind: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(value: Any?) {
        when (kind) {
            1 -> {
                // Unchecked cast; it holds only while kind 1 is registered with a permissions
                // contract.
                val result = value as Map<String, Boolean>
                AppLog.d("requestPermissionsResult: $result")

                result.forEach { entry ->
                    val (key, isGranted) = entry

                    // The tracked key is the text after the last dot, so android.permission.CAMERA
                    // is reported as CAMERA. A name with no dot is kept whole, since lastIndexOf
                    // gives -1 and substring then starts at 0.
                    Analytics.hub.track(
                        if (isGranted) "permission_granted" else "permission_denied",
                        mutableMapOf("key" to key.substring(key.lastIndexOf('.') + 1))
                    )
                }

                // A missing CAMERA entry counts as denied, since null == true is false.
                val isGranted = result[Manifest.permission.CAMERA] == true

                if (isGranted) {
                    fragment.hideScannerOverlay()

                    // The torch is enabled only once the camera permission is granted.
                    fragment.binding?.scanner?.torchButton?.isEnabled = true
                    fragment.binding?.scanner?.let {
                        // decodeSingle delivers only the first decoded barcode, through the
                        // fragment's barcodeCallback.
                        it.barcodeView.decodeSingle(
                            BarcodeResultCallback(23, it, fragment.barcodeCallback, false)
                        )
                    }

                    // The decoder callback is set before the camera resumes, so the first frames
                    // already have a receiver.
                    fragment.binding?.scanner?.barcodeView?.resume()
                } else {
                    // The fade-in transition runs only when the overlay isn't already visible, so
                    // it doesn't replay on repeated denials.
                    if (fragment.binding?.overlay == null || fragment.binding?.overlay?.visibility != View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(fragment.binding?.root as ViewGroup)
                        fragment.binding?.overlay?.visibility = View.VISIBLE
                    }

                    // If system didn't show dialog - redirect to settings
                    if (System.currentTimeMillis() - fragment.permissionRequestTime < 300) {
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // The package-scheme URI points the settings screen at this app's own
                            // details page.
                            data = Uri.fromParts("package", fragment.requireActivity().packageName, null)
                            DependencyHolder.prepare(this)

                        }.also(fragment::startActivity)
                    }
                }
            }

            else -> {
                val result = value as ActivityResult

                AppLog.d("chooseImageResult: $result")

                // Only RESULT_OK is handled. A missing URI, a stream that cannot be opened or an
                // undecodable image ends the handling without any message.
                if (result.resultCode == Activity.RESULT_OK) {
                    val uri = result.data?.data ?: return
                    // An exception from openInputStream is caught and turned into null, so it ends
                    // handling just as a null stream does.
                    val stream = runCatching { fragment.requireActivity().contentResolver.openInputStream(uri) }.getOrNull() ?: return
                    // use closes the stream whether or not decoding succeeds; a null bitmap from
                    // decodeStream ends handling.
                    val bitmap = stream.use<InputStream, Bitmap?>(BitmapFactory::decodeStream) ?: return
                    // Decoding runs only while the scanner view exists. A decoded code goes
                    // through the same barcodeCallback as camera scans.
                    val okResponse = runCatching {
                        if (fragment.binding?.scanner != null) {
                            val scanResult = ScannerView.decodeBitmap(bitmap)

                            // A null result without an exception is ignored silently.
                            if (scanResult != null) {
                                fragment.barcodeCallback.onBarcodeResult(
                                    BarcodeResult(
                                        scanResult, null
                                    )
                                )
                            }
                        }
                    }
                    // Any throwable from the block ends here, including one thrown by
                    // barcodeCallback. NotFoundException shows the not-found message; anything
                    // else shows the import error message.
                    okResponse.onFailure { throwable ->
                        throwable.also {
                            when (it) {
                                is NotFoundException -> DebugFlags.showMessage(
                                    fragment.requireActivity(),
                                    R.string.barcode_not_found_message
                                )

                                else -> DebugFlags.showMessage(
                                    fragment.requireActivity(),
                                    R.string.barcode_import_error_message
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the entity to store: zeros for its first two fields, the type from BarcodeParser, the
     * decoded text, the format's enum name such as QR_CODE, and black on white colors.
     */
    fun onBarcodeResult(event: BarcodeResult) {
        AppLog.d("barcodeResult: $event")

        val scanResult = event.result
        val text = scanResult.text
        val format = scanResult.barcodeFormat.name
        val parser = BarcodeParser(text, format)
        val barcode = BarcodeEntity(0L, 0, parser.type, text, format, Color.BLACK, Color.WHITE)

        // The save result is observed with the fragment itself as lifecycle owner, not its view
        // lifecycle, so the observer lives as long as the fragment.
        fragment.viewModel.saveBarcode(barcode)
            .observe(fragment, ResultObserver(4, MultiActionLambda(9, fragment, parser)))
    }

}

/** One callback class serves launchers of different result types: it casts the result per kind. */
@Suppress("UNCHECKED_CAST")
internal fun <I, O> androidx.fragment.app.Fragment.registerForActivityResult(
    contract: androidx.activity.result.contract.ActivityResultContract<I, O>,
    callback: ScanResultCallback,
): androidx.activity.result.ActivityResultLauncher<I> = registerForActivityResult(contract, callback as ActivityResultCallback<O>)

/** Readies an intent the app starts on the user's behalf. */
internal fun DependencyHolder.prepare(intent: Intent) = dependencies.DependencyHolder.prepareForLaunch(intent)
