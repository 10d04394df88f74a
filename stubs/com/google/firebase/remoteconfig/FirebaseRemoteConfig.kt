// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here. There is no
// server: the instance keeps the in-app defaults it is given and returns them; a fetch activates nothing new.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig internal constructor() {
    private val values = mutableMapOf<String, Any>()
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setDefaultsAsync(defaults: Map<String, Any>) {
        values.putAll(defaults)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {
        configSettings = settings
    }

    /** Returns whether fetched values were activated: never, as nothing is fetched. */
    fun fetchAndActivate(): Boolean = false

    fun getString(key: String): String = values[key]?.toString() ?: ""

    fun getBoolean(key: String): Boolean = when (val value = values[key]) {
        is Boolean -> value
        is String -> value.equals("true", ignoreCase = true)
        else -> false
    }

    fun getLong(key: String): Long = (values[key] as? Number)?.toLong() ?: values[key]?.toString()?.toLongOrNull() ?: 0L

    companion object {
        private val instances = mutableMapOf<String, FirebaseRemoteConfig>()

        /** One instance per Firebase app name; null is the default app. */
        @JvmStatic
        fun getInstance(appName: String? = null): FirebaseRemoteConfig =
            synchronized(instances) { instances.getOrPut(appName ?: "[DEFAULT]") { FirebaseRemoteConfig() } }

        /** The shrinker's activation continuation, named by app.tasks.CallbackAdapter (which nothing builds). */
        @JvmStatic
        fun i(config: FirebaseRemoteConfig, first: com.google.android.gms.tasks.Task<*>, second: com.google.android.gms.tasks.Task<*>, task: com.google.android.gms.tasks.Task<*>): Any? = null
    }
}

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long,
) {
    class Builder {
        private var minimumFetchInterval = 43200L
        private var fetchTimeout = 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchInterval = seconds }
        fun setFetchTimeoutInSeconds(seconds: Long) = apply { fetchTimeout = seconds }
        fun build() = FirebaseRemoteConfigSettings(minimumFetchInterval, fetchTimeout)
    }
}
