/*
 * Receives a launch from an app widget, tracks an appwidget_clicked event with a destination and
 * widget key, and forwards the intent wrapped in the android.intent.extra.INTENT extra. The
 * wrapped intent is started only when it or the caller belongs to this package, and finish is
 * always called before onCreate returns.
 */
package com.ralvolia.core.ui.appwidget

import app.analytics.Analytics
import app.analytics.TrackerHub
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import dependencies.DependencyHolder
import logging.AppLog
import naming.normalize
import extensions.getParcelable

class AppWidgetTrampolineActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.d("onCreate: ")
        val intentExtra = intent
            ?.let { it.getParcelable("android.intent.extra.INTENT", Intent::class.java) }
        // Runs at most once; the break below ends it after the wrapped intent is handled.
        while (intentExtra != null) {
            // Label from the target class, e.g. a.b.SettingsActivity gives SettingsActivity,
            // unchanged by the EET step when that text is absent, then Settings before normalize;
            // without a component the action is used instead.
            val destination = intentExtra.component?.className
                ?.substringAfterLast(".")
                ?.substringAfter("EET")
                ?.substringBefore("Activity")
                ?.normalize()
                ?: intentExtra.action
                    ?.let {
                        when (it) {
                            // For a main action the first category names the destination, e.g.
                            // android.intent.category.HOME becomes home; no categories gives an
                            // empty label.
                            Intent.ACTION_MAIN -> intentExtra.categories?.firstOrNull()
                            else -> it
                        }?.substringAfterLast(".")?.lowercase()
                    }.orEmpty()

            intent?.getIntExtra("appWidgetId", 0)

            // The key is the provider name with the AppwidgetProvider or AppWidgetProvider suffix
            // removed, empty when the extra is missing.
            val key = intent?.getStringExtra("appWidgetProvider")
                ?.substringBefore("AppwidgetProvider")
                ?.substringBefore("AppWidgetProvider")
                ?.normalize()

            val params = mutableMapOf<String, Any>()
            params["destination"] = destination
            params["key"] = key.orEmpty()
            Analytics.hub.track("appwidget_clicked", params)

            runCatching {
                // Finishing first means the trampoline closes even if startActivity throws; any
                // failure is logged and reported instead of crashing.
                finish()
                if (callingPackage == packageName
                    || intentExtra.`package` == packageName
                    || intentExtra.component?.packageName == packageName
                ) {
                    DependencyHolder.prepareForLaunch(intentExtra)
                    startActivity(intentExtra)
                }
            }
                .getOrElse {
                    AppLog.e(it, "onCreate: failed to start activity, ${it.message}")
                    TrackerHub.reportError(RuntimeException("failed to start activity", it))
                }
            break
        }
        // Covers the case with no wrapped intent, where the loop body never ran and finish was not
        // yet called.
        if (!isFinishing) {
            finish()
        }

    }

}
