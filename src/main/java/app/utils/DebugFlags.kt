/*
 * Stateless helpers exposed to Java as static methods through @JvmStatic; each call takes the
 * Context it needs, and nothing is kept between calls.
 */
package app.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

/** Small app-wide helpers: debug build check, toasts, permission check, the default preferences. */
object DebugFlags {
    /**
     * Infix and binds tighter than !=, so this tests (flags and FLAG_DEBUGGABLE) != 0, which is
     * true exactly when the installed app is marked debuggable.
     */
    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Debug-only actions run only in a debuggable build. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean = isDebuggable(context)

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context, @StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Works like the resource-id showToast but stays on screen for LENGTH_LONG.
     */
    @JvmStatic
    fun showMessage(context: Context, @StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Any result other than PERMISSION_GRANTED gives false.
     */
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * The package's default preferences, the same file the androidx preference screens read and
     * write.
     */
    @JvmStatic
    fun sharedPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
