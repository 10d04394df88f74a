/*
 * Gives remote config defaults, taken from app resources, for the premium subscription flag and
 * ID, and on each remote config update copies the fetched values into preferences. Readers use the
 * companion functions, which read those preferences and fall back to the same resource values when
 * nothing is stored yet, so they work before any update arrives.
 */
package com.ralvolia.core.iap.config

import android.content.Context
import com.ralvolia.core.iap.R
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import remoteconfig.RemoteConfigExtension
import remoteconfig.RemoteConfigRegistry

class BillingRemoteConfig(context: Context) : RemoteConfigExtension(context) {

    override val defaults: Map<String, Any> = buildMap {
        put(
            KEY_PREMIUM_SUBSCRIPTION_AVAILABLE,
            context.resources.getBoolean(R.bool.config_premium_subscription_available)
        )
        put(
            KEY_PREMIUM_SUBSCRIPTION_ID,
            context.resources.getString(R.string.config_premium_subscription_id)
        )
    }

    /**
     * The flag is read from Firebase remote config directly and the ID through
     * RemoteConfigRegistry; apply writes the preferences asynchronously.
     */
    override fun onRemoteConfigUpdate(manager: RemoteConfigRegistry) {
        getPreferences(context).edit()
            .putBoolean(
                KEY_PREMIUM_SUBSCRIPTION_AVAILABLE,
                Firebase.remoteConfig.getBoolean(KEY_PREMIUM_SUBSCRIPTION_AVAILABLE)
            )
            .putString(
                KEY_PREMIUM_SUBSCRIPTION_ID,
                RemoteConfigRegistry.getString(null, KEY_PREMIUM_SUBSCRIPTION_ID)
            )
            .apply()
    }

    companion object {

        const val KEY_PREMIUM_SUBSCRIPTION_AVAILABLE = "premium_subscription_available"
        const val KEY_PREMIUM_SUBSCRIPTION_ID = "premium_subscription_id"

        /** Is premium subscription available */
        fun isPremiumSubscriptionAvailable(context: Context): Boolean {
            return getPreferences(context).getBoolean(
                KEY_PREMIUM_SUBSCRIPTION_AVAILABLE,
                context.resources.getBoolean(R.bool.config_premium_subscription_available)
            )
        }

        /** Premium subscription ID */
        fun getPremiumSubscriptionId(context: Context): String {
            // The fallback is a resource string, which is non-null, so the stored value or that
            // fallback is returned.
            return getPreferences(context).getString(
                KEY_PREMIUM_SUBSCRIPTION_ID,
                context.resources.getString(R.string.config_premium_subscription_id)
            )!!
        }
    }
}
