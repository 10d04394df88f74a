/*
 * Reports whether the running app's manifest flags mark it as debuggable.
 */
package util

import android.content.Context
import android.content.pm.ApplicationInfo

object AppInfo {
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
