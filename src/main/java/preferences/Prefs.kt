package preferences

import android.content.Context

/** The app's default preferences with typed reads and writes. */
fun Context.prefs(): PreferencesStore = PreferencesStore(this)
