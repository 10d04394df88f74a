package app.result

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.Observer
import easy.launcher.qrscanner.R

/** Tells the user whether the code image was saved to the gallery. */
class SaveResultCallback(private val activity: Activity, private val kind: Int) : Observer<Result<Uri>> {
    override fun onChanged(value: Result<Uri>) {
        val message = if (value.isSuccess) R.string.barcode_image_saved else R.string.barcode_image_not_saved
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
