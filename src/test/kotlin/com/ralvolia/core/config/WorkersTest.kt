package com.ralvolia.core.config

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.analytics.awaitTrue
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralvolia.core.iap.config.BillingRemoteConfig
import com.ralvolia.qrscanner.app.config.ApplicationRemoteConfig
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import remoteconfig.RemoteConfigExtension
import remoteconfig.RemoteConfigRegistry
import remoteconfig.registerRemoteConfigs

/**
 * As in a fresh process, WorkManager is the one of this application (an earlier test's is dropped; the one that this
 * application's start made is kept: two would run the same work), and runs work in the app's default process, named
 * after the package as Android does (the host leaves it unset).
 */
fun freshWorkManager(context: Application) {
    context.applicationInfo.processName = context.packageName
    if (WorkManagerImpl.getInstance()?.applicationContext === context) return
    listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }
}

/** Workers as WorkManager builds them: on demand, with the app's configuration (Koin's worker factory). */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun freshProcess() = freshWorkManager(context)

    @After fun tearDown() = stopKoin()

    private fun runToEnd(worker: Class<out ListenableWorker>): WorkInfo.State {
        val request = OneTimeWorkRequest.from(worker)
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        var state: WorkInfo.State? = null
        awaitTrue { state = workManager.getWorkInfoById(request.id).get().state; state!!.isFinished }
        return state!!
    }

    @Test
    fun remoteConfigWorkerIsScheduledAndAppliesFetchedValuesToTheExtensions() {
        // As in a fresh process, the registry holds only this application's extensions (the app's start registered them).
        RemoteConfigRegistry.extensions.removeAll { it.context != context }
        registerRemoteConfigs(ApplicationRemoteConfig(context), BillingRemoteConfig(context))

        // What a fetch activated (the stand-in has no server: the values are put in as defaults).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("premium_subscription_id" to "premium_yearly", "admob_cpms" to "{\"welcome-app-open\":3.5}")
        )
        assertEquals(WorkInfo.State.SUCCEEDED, runToEnd(RemoteConfigWorker::class.java))

        assertEquals("premium_yearly", BillingRemoteConfig.getPremiumSubscriptionId(context))
        assertEquals("{\"welcome-app-open\":3.5}", RemoteConfigExtension.getPreferences(context).getString("admob_cpms", null))
    }
}
