package com.ralvolia.core.common

import android.content.Context
import androidx.startup.Initializer
import timber.log.Timber
import util.AppInfo

/** Debuggable builds log to logcat through Timber's debug tree; release builds keep no log. */
class TimberTreeInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        if (AppInfo.isDebuggable(context) && Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
