package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.AppLog

/** Holds the registered extensions and hands them the values on each update. */
class RemoteConfigRegistry {

    /** Fetches every extension's Firebase app, then lets each extension copy its values. */
    fun update() {
        extensions.map { it.firebaseApp }.distinct().forEach { app ->
            runCatching { FirebaseRemoteConfig.getInstance(app).fetchAndActivate() }
                .onFailure { AppLog.e(it, "update: fetch failed for ${app ?: "default app"}") }
        }
        extensions.forEach { extension ->
            runCatching { extension.onRemoteConfigUpdate(this) }
                .onFailure { AppLog.e(it, "update: ${extension.javaClass.simpleName} failed") }
        }
    }

    companion object {
        val extensions: MutableList<RemoteConfigExtension> = mutableListOf()

        /** Adds the extension once and gives its defaults to its Firebase app's Remote Config. */
        fun register(extension: RemoteConfigExtension) {
            if (extensions.none { it.javaClass == extension.javaClass }) {
                extensions.add(extension)
            }
            FirebaseRemoteConfig.getInstance(extension.firebaseApp).setDefaultsAsync(extension.defaults)
        }

        /** The value of [key] in the Remote Config of [app] (null: the default app). */
        fun getString(app: String?, key: String): String = FirebaseRemoteConfig.getInstance(app).getString(key)
    }
}

fun registerRemoteConfigs(vararg extensions: RemoteConfigExtension) {
    extensions.forEach { RemoteConfigRegistry.register(it) }
}
