/*
 * Runs at app startup, after the messaging service, logging and WorkManager initializers. It
 * starts the push setup block in the process-wide lifecycle scope and schedules a one-off
 * BrazeInitWorker. The delay is short for debuggable builds or once the welcome flow is marked
 * completed, and long otherwise. The work is unique and replaces any pending copy, so every
 * process start restarts its delay.
 */
package com.ralvolia.core.push

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.startup.Initializer
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.preference.PreferenceManager
import com.ralvolia.core.common.TimberTreeInitializer
import com.ralvolia.core.common.WorkManagerInitializer
import com.ralvolia.core.push.braze.BrazeInitWorker
import com.ralvolia.core.push.fcm.MessagingService
import kotlinx.coroutines.launch
import logging.AppLog
import logging.Logger
import pushsetup.PushInitBlock
import util.AppInfo
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration

@Keep
class PushInitializer : Initializer<Unit> {

    override fun create(context: Context) {

        // create
        val logger: Logger = AppLog.tree
        logger.debug("create")
        // This is launched without waiting, so create returns before the push setup block
        // finishes.
        ProcessLifecycleOwner.get().lifecycleScope.launch(block = PushInitBlock(context))

        // enqueue
        logger.debug("enqueue: ")
        // For example, a release build whose welcome.completed flag is false waits one hour, and
        // the same build after the welcome flow waits one minute.
        val brazeInitDelay =
            if (AppInfo.isDebuggable(context) || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("welcome.completed", false)) {
                1.minutes
            } else {
                1.hours
            }
        // The finished work's state stays queryable for at least an hour.
        val brazeInitWork = OneTimeWorkRequest.Builder(BrazeInitWorker::class.java)
            .setInitialDelay(brazeInitDelay.toJavaDuration())
            .keepResultsForAtLeast(1.hours.toJavaDuration())
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "BrazeInitWorker",
                ExistingWorkPolicy.REPLACE,
                brazeInitWork
            )
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            MessagingService::class.java,
            TimberTreeInitializer::class.java,
            WorkManagerInitializer::class.java
        )
    }
}
