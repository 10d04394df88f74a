package extensions

import android.app.Activity
import naming.normalize

/** The activity's name as the analytics "screen_name": ScannerMainActivity -> "scanner_main". */
val Activity.screenName: String
    get() = javaClass.simpleName.removeSuffix("Activity").normalize()
