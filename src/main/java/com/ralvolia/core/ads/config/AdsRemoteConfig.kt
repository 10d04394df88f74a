/*
 * Remote config extension that, on each update, copies the remote string for the admob_cpms key
 * into this extension's shared preferences under the same key; it declares no default values.
 */
package com.ralvolia.core.ads.config

import android.content.Context
import androidx.annotation.Keep
import androidx.core.content.edit
import remoteconfig.RemoteConfigExtension
import remoteconfig.RemoteConfigRegistry

@Keep
class AdsRemoteConfig(context: Context) : RemoteConfigExtension(context) {

	override val defaults: Map<String, Any> = mapOf()

	override fun onRemoteConfigUpdate(manager: RemoteConfigRegistry) {
		getPreferences(context).edit {
			val adMobCpmsValue = RemoteConfigRegistry.getString(null, ADMOB_CPMS)
			putString(ADMOB_CPMS, adMobCpmsValue)
		}
	}

	companion object {
		private const val ADMOB_CPMS = "admob_cpms"

		var adMobCpms: Map<String, Double>? = null
	}
}
