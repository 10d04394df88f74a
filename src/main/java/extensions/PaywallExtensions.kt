package extensions

import android.content.Context
import android.content.pm.ApplicationInfo
import android.widget.Toast
import androidx.annotation.StringRes

/** Shortens a word to its first three letters, e.g. "month" to "mon". */
fun String.crop(): String = if (length > 3) take(3) else this

fun Context.isDebugBuild(): Boolean = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

fun Context.toast(@StringRes message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
