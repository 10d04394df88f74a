/*
 * Starts signal collection once a non-empty user_id exists in preferences. If the id is already
 * set at construction, collection starts at once. Otherwise the manager listens for preference
 * changes. On the first user_id change, it unregisters itself and collects with the new value.
 * Collection runs in the process lifecycle scope on Dispatchers.Default.
 */
package signals

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import attribution.AttributionStore
import referrer.InstallReferrerConnector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog
import preferences.prefs

internal class SignalsManager internal constructor(
    internal val application: Application
) : SharedPreferences.OnSharedPreferenceChangeListener {
    val store = AttributionStore(application, 10)
    val referrerConnector = InstallReferrerConnector(application)

    init {
        val userId = application.prefs().get("user_id", null as String?)
        // A null or empty id counts as missing.
        when (userId.let { it != null && it.isNotEmpty() }) {
            true -> collectSignals(userId)
            false ->
                run {
                    application.prefs().preferences.registerOnSharedPreferenceChangeListener(this)
                }
        }
    }

    fun collectSignals(userId: String?) {
        AppLog.d("collectSignals: userId=$userId")
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            UserSignalsCollector(manager = this@SignalsManager, userId).invoke(this)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) = when (key) {
        "user_id" -> {
            // Unregistering first means later user_id changes start no further collection from
            // this manager.
            application.prefs().preferences.unregisterOnSharedPreferenceChangeListener(this)
            collectSignals(application.prefs().get("user_id", null as String?))
        }
        else -> Unit
    }
}
