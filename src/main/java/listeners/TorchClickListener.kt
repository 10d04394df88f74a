package listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import app.qr.input.LocationFragment
import databinding.ScannerBinding
import easy.launcher.qrscanner.R
import easy.launcher.qrscanner.ScannerCreateActivity
import easy.launcher.qrscanner.util.ChooseOnMapActivity

/** Click listener of several screens' buttons; [kind] picks the action. */
class TorchClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Create screen: the colours button shows or hides the foreground and background colour bars.
            1 -> with((owner as ScannerCreateActivity).binding) {
                val visibility = if (foregroundColor.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                foregroundColor.visibility = visibility
                backgroundColor.visibility = visibility
            }
            // Result screen: the image card's button opens the code full screen, as a tap on the image does.
            2 -> (owner as Activity).findViewById<View>(R.id.imageView).performClick()
            // Location form: the picker button opens the map screen for a position.
            11 -> (owner as LocationFragment).launcher.launch(Intent(view.context, ChooseOnMapActivity::class.java))
            // Scan page: switches the torch and its icon.
            12 -> {
                val scanner = (owner as ScannerBinding).scanner
                scanner.isTorchOn = !scanner.isTorchOn
                scanner.barcodeView.setTorch(scanner.isTorchOn)
                scanner.torchButtonIcon.setImageResource(if (scanner.isTorchOn) R.drawable.ic_torch_on else R.drawable.ic_torch_off)
                scanner.torchButton.contentDescription =
                    view.context.getString(if (scanner.isTorchOn) R.string.torch_turn_off else R.string.torch_turn_on)
            }
        }
    }
}
