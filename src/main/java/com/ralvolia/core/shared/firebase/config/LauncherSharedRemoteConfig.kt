/*
 * Registers remote-config defaults built from every LauncherRemoteConfigKey entry and, after each
 * config update, copies two fetched strings into the extension's preferences under the same keys.
 */
package com.ralvolia.core.shared.firebase.config

import android.content.Context
import androidx.annotation.Keep
import com.ralvolia.core.shared.R
import launcherconfig.LauncherRemoteConfigKey
import launcherfirebase.FirebaseHolder
import remoteconfig.RemoteConfigExtension
import remoteconfig.RemoteConfigRegistry

@Keep
class LauncherSharedRemoteConfig(context: Context) : RemoteConfigExtension(context) {

    override val firebaseApp: String = context.getString(R.string.firebase_app_homelauncher)

    /**
     * Recomputed on each read; if two entries share a key, associate keeps the later entry's
     * default.
     */
    override val defaults: Map<String, Any>
        get() = LauncherRemoteConfigKey.entries.associate { it.key to it.defaultValue }

    override fun onRemoteConfigUpdate(manager: RemoteConfigRegistry) {
        // Skipped entirely while FirebaseHolder has no app, leaving previously stored values in
        // place; apply writes both strings in one edit, asynchronously.
        FirebaseHolder.firebaseApp?.also { app ->
            val surveyListKey = LauncherRemoteConfigKey.MINI_GAMES_SURVEY_LIST.key
            getPreferences(context).edit()
                .putString("app_review_config", RemoteConfigRegistry.getString(app, "app_review_config"))
                .putString(surveyListKey, RemoteConfigRegistry.getString(app, surveyListKey))
                .apply()
        }
    }

    companion object {

    }
}
