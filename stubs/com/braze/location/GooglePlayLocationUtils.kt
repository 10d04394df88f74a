// Stand-in for the Braze SDK's location helper (not served here): only the accessor app.setup.CallbackAdapter calls.
package com.braze.location

import com.braze.managers.IBrazeGeofenceLocationUpdateListener

class GooglePlayLocationUtils {
    companion object {
        @JvmStatic
        fun a(listener: IBrazeGeofenceLocationUpdateListener, exception: Exception) {}
    }
}
