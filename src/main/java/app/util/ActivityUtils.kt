package app.util

import android.app.Activity
import extensions.screenName

object ActivityUtils {
    /** The name ads are filed under for a screen: its screen name, as the ads loaded for it are filed. */
    @JvmStatic
    fun tagOf(activity: Activity): String = activity.screenName

    @JvmStatic
    fun resolve(activity: Activity): String = tagOf(activity)
}
