/*
 * Handles the two scan buttons, both with a keyboard-tap haptic. Kind 0 opens a chooser for any
 * image type through the fragment's imagePickerLauncher. Any other kind asks the fragment to
 * request camera permission.
 */
package app.scanner.ui

import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View

class ScanClickListener(
    private val fragment: ScanFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)

                fragment.imagePickerLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                })
            }

            else -> {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)

                fragment.requestCameraPermission()
            }
        }

    }
}
