package config

import android.content.Context
import logging.AppLog

/** Start hook for a local (bundled) config; the app ships none, so there is nothing to load. */
fun initLocalConfig(context: Context) {
    AppLog.d("initLocalConfig: ${context.packageName}")
}
