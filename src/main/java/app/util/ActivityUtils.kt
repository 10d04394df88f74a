package app.util

import android.app.Activity

object ActivityUtils {
    /** The name ads are filed under for a screen: its class's simple name. */
    @JvmStatic
    fun tagOf(activity: Activity): String = activity.javaClass.simpleName

    @JvmStatic
    fun resolve(activity: Activity): String = tagOf(activity)
}
