package listeners

import android.app.Activity
import android.view.View
import databinding.ScannerBinding
import easy.launcher.qrscanner.R

/** Click listener of several screens' buttons; [kind] picks the action. */
class TorchClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Result screen: the image card's button opens the code full screen, as a tap on the image does.
            2 -> (owner as Activity).findViewById<View>(R.id.imageView).performClick()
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
