package remoteconfig

import android.content.Context
import android.content.SharedPreferences

/**
 * A part of the app with its own remote keys: its defaults are given to Remote Config when it is
 * registered, and it copies the values it needs into the remote-config preferences on each update.
 */
abstract class RemoteConfigExtension(val context: Context) {

    /** Name of the Firebase app whose Remote Config holds these keys; null for the default app. */
    open val firebaseApp: String? = null

    abstract val defaults: Map<String, Any>

    abstract fun onRemoteConfigUpdate(manager: RemoteConfigRegistry)

    companion object {
        /** The one store of remote-config values copied for synchronous reads. */
        fun getPreferences(context: Context): SharedPreferences =
            context.applicationContext.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
    }
}
