package com.ralvolia.core.common

import android.content.Context
import androidx.startup.Initializer
import androidx.work.WorkManager

/**
 * Makes WorkManager ready for the initializers that depend on it. It starts on demand with the configuration the
 * application provides (`Configuration.Provider`: Koin's worker factory), once per process.
 */
class WorkManagerInitializer : Initializer<WorkManager> {
    override fun create(context: Context): WorkManager = WorkManager.getInstance(context)

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
