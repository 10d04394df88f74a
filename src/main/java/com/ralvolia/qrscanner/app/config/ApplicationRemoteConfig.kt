package com.ralvolia.qrscanner.app.config

import android.content.Context
import remoteconfig.RemoteConfigExtension
import remoteconfig.RemoteConfigRegistry

/** The app's own remote keys: none beyond those of its libraries' extensions yet. */
class ApplicationRemoteConfig(context: Context) : RemoteConfigExtension(context) {
    override val defaults: Map<String, Any> = emptyMap()

    override fun onRemoteConfigUpdate(manager: RemoteConfigRegistry) {
    }
}
