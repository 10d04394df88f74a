package com.ralvolia.core.common

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import org.koin.androidx.workmanager.factory.KoinWorkerFactory

/**
 * Initializes WorkManager with Koin's worker factory, so workers declared in the Koin graph get their
 * dependencies; a worker that is not declared there is built by WorkManager's default factory.
 */
class WorkManagerInitializer : Initializer<WorkManager> {
    override fun create(context: Context): WorkManager {
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).build())
        return WorkManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
