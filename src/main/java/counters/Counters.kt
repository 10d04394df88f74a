package counters

import android.content.Context
import android.content.SharedPreferences

/** Named counters kept across app starts (one preferences file for the process). */
class Counters private constructor(private val prefs: SharedPreferences) {

    /** Adds one to the counter and returns its new total. */
    @Synchronized
    fun increment(key: String): Long {
        val total = prefs.getLong(key, 0L) + 1
        prefs.edit().putLong(key, total).apply()
        return total
    }

    companion object {
        @Volatile
        private var instance: Counters? = null

        fun getInstance(context: Context): Counters =
            instance ?: synchronized(this) {
                instance ?: Counters(
                    context.applicationContext.getSharedPreferences("${context.packageName}.counters", Context.MODE_PRIVATE)
                ).also { instance = it }
            }
    }
}
