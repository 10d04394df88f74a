package com.ralvolia.core.config

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import remoteconfig.RemoteConfigRegistry

/** The periodic remote-config refresh scheduled by the registry's Koin definition. */
class RemoteConfigWorker(
    context: Context,
    parameters: WorkerParameters,
    private val manager: RemoteConfigRegistry,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        manager.update()
        return Result.success()
    }
}
