package preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** Typed reads and writes on the app's default preferences (a subclass may name another file). */
open class PreferencesStore(protected val context: Context) {
    open val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    fun get(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun get(key: String, default: String?): String? = preferences.getString(key, default)

    fun put(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun put(key: String, value: String?) = preferences.edit().putString(key, value).apply()
}

fun Context.prefs(): PreferencesStore = PreferencesStore(this)
