package com.ralvolia.core

import analytics.FirebaseAnalyticsTracker
import android.content.Context
import app.analytics.Analytics
import app.analytics.TrackerBase
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.shadows.ShadowLog

/** Koin with the analytics the app's code resolves (until ScannerApplication starts the app's graph). */
fun startTestKoin(context: Context, vararg modules: Module) {
    startKoin {
        androidContext(context)
        modules(module {
            single { Analytics(androidContext()) }
            single<List<TrackerBase>> { listOf(FirebaseAnalyticsTracker()) }
        }, *modules)
    }
}

/** Events that reached the Firebase Analytics stand-in (it logs each one under the tag "FA"). */
fun trackedEvents(): List<String> = ShadowLog.getLogsForTag("FA")
    .mapNotNull { Regex("Logging event: name=([^,]+), params=(.*)").find(it.msg)?.let { m -> "${m.groupValues[1]} ${m.groupValues[2]}" } }
