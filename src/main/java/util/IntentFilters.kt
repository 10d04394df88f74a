package util

import android.content.Intent

/** A forwarded intent may not carry URI permission grants on to its destination. */
fun Intent.recheckIntentFilter() {
    removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
}
