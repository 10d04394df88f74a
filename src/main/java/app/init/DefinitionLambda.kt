/*
 * Packs two jobs into one Function2 whose integer kind picks the branch: kinds 0 to 5 are small
 * fold steps over coroutine contexts, and kind 7 upward are Koin definition bodies that build
 * caches, analytics, databases, remote config, billing, settings and HTTP clients. Each definition
 * pulls its dependencies from the Scope passed as p1, so several form chains, such as barcode
 * database to DAO, repository and view model, or the OkHttpClient built by kind 21 feeding the
 * location, forecast and search APIs. Most branches build a new object on every call, so whether
 * one is shared depends on how it is registered with Koin. Kind 8 and kind 16 also have side
 * effects: one starts a deferred app link fetch and the other enqueues periodic work.
 */
package app.init

import analytics.FirebaseAnalyticsTracker
import analytics.LogAnalyticsTracker
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Bundle
import androidx.room.Room
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import applinks.DeferredAppLinkHandler
import applinks.DeferredAppLinks
import app.barcode.BarcodeDao
import app.barcode.BarcodeRepository
import cache.MemoryCache
import com.ralvolia.core.barcode.data.BarcodeDatabase
import com.ralvolia.core.barcode.viewmodel.BarcodeViewModel
import com.ralvolia.core.config.RemoteConfigWorker
import com.ralvolia.core.shared.firebase.config.LauncherSharedRemoteConfig
import com.ralvolia.core.iap.BillingService
import com.ralvolia.core.weather.database.WeatherDatabase
import com.facebook.applinks.AppLinkData
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import config.AppConfig
import factory.ComponentFactory
import app.analytics.Analytics
import lifecycle.ApplicationMonitor
import location.LocationApiProvider
import location.LocationApis
import kotlinx.coroutines.ThreadContextElement
import logging.Logger
import timber.log.Timber
import manager.SettingsManager
import migration.DatabaseMigration
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.scope.Scope
import remoteconfig.RemoteConfigRegistry
import remoteconfig.RemoteConfigExtension
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.SettingsStore
import util.AppInfo
import weatherapi.ForecastApi
import weatherapi.SearchApi
import weatherapi.WeatherApi
import weathercache.ForecastCache
import weatherlocal.WeatherLocalSource
import weatherprefs.WeatherPreferences
import weatherrepo.WeatherRepository
import weathersource.RemoteWeatherSource
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * One function object for several coroutine context folds and Koin definitions;
 * [kind] selects the one that runs.
 */
class DefinitionLambda(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The data argument is dropped; only kind is kept.
     */
    constructor(data: Any?, kind: Int) : this(kind)

    /**
     * Arguments are cast without checks, so a wrong type throws ClassCastException. From kind 7
     * on, p1 is a Koin Scope and the result is the instance for that definition.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // p2 is ignored, and a null or non-Boolean p1 throws instead of being passed
                // through.
                return p1 as Boolean
            }

            1 -> {
                // CoroutineContext.plus replaces any element with the same key, so folding [Job,
                // Dispatcher] onto a context that already has a Dispatcher keeps only the new
                // Dispatcher.
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }

            2 -> {
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }

            3 -> {
                // p2 is ignored, so folding any context from 0 counts its elements: a context with
                // three elements gives 3.
                return (p1 as Int) + 1
            }

            4 -> {
                // Counts context elements; a count of zero is replaced by the element itself
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // A non-Int accumulator counts as 1. Folding from 0: the first ThreadContextElement
                    // returns itself, the next gives 2, then 3.
                    val count = p1 as? Int ?: 1
                    return if (count == 0) element else count + 1
                }
                // Elements that are not ThreadContextElement leave the accumulator unchanged.
                return p1
            }

            5 -> {
                // The fold must start from null. A non-null accumulator that is not a
                // ThreadContextElement makes this cast throw.
                val found = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                // The first ThreadContextElement found is kept, and later elements are ignored once
                // found is non-null.
                return found ?: element as? ThreadContextElement<*>
            }

            7 -> {
                val scope = p1 as Scope
                scope.get<Context>()
                val cache = MemoryCache()
                ConcurrentHashMap<Any, Any>()
                return cache
            }

            8 -> {
                val scope = p1 as Scope
                val applicationContext = scope.get<Context>().applicationContext
                // The handler gets the application context, not the Context resolved from the
                // scope, so it does not hold on to a shorter-lived context.
                val appId = applicationContext.getString(2132017393)
                // The fetch runs asynchronously and its outcome goes to DeferredAppLinkHandler;
                // the value returned below is the DeferredAppLinks object, not the fetched data.
                AppLinkData.fetchDeferredAppLinkData(applicationContext, appId, DeferredAppLinkHandler(applicationContext))
                return DeferredAppLinks
            }

            9 -> {
                val scope = p1 as Scope
                val list: List<Any>
                // Both branches yield a list with exactly one tracker: the log tracker in
                // debuggable builds, the Firebase tracker otherwise.
                if (AppInfo.isDebuggable(scope.get<Context>())) {
                    list = listOf(LogAnalyticsTracker())
                } else {
                    val tracker = FirebaseAnalyticsTracker()
                    // Sets the analytics session timeout to 15 minutes, which is 900000 ms.
                    Firebase.analytics.setSessionTimeoutDuration(TimeUnit.MINUTES.toMillis(15L))
                    list = listOf(tracker)
                }
                return list
            }

            10 -> {
                val scope = p1 as Scope
                val context = scope.get<Context>()
                return Analytics(context)
            }

            11 -> {
                val scope = p1 as Scope
                val application = scope.get<Application>()
                return ApplicationMonitor(application)
            }

            12 -> {
                val scope = p1 as Scope
                // The database closes itself after 5 idle minutes and reopens on the next access.
                return Room.databaseBuilder(scope.get<Context>(), BarcodeDatabase::class.java, "barcode.db")
                    .setAutoCloseTimeout(5L, TimeUnit.MINUTES)
                    .addMigrations(DatabaseMigration(1, 2, 3))
                    .fallbackToDestructiveMigration()
                    .build()
            }

            13 -> {
                val scope = p1 as Scope
                // Needs the BarcodeDatabase definition from kind 12 in the same scope.
                return scope.get<BarcodeDatabase>().barcodeDao()
            }

            14 -> {
                val scope = p1 as Scope
                val dao = scope.get<BarcodeDao>()
                return BarcodeRepository(dao)
            }

            15 -> {
                val scope = p1 as Scope
                val repository = scope.get<BarcodeRepository>()
                // Last link of the chain: kind 12 builds the database, 13 takes its DAO, 14 wraps
                // it in the repository used here.
                return BarcodeViewModel(repository)
            }

            16 -> {
                val scope = p1 as Scope
                val context: Context = scope.get<Application>()
                // LauncherSharedRemoteConfig is registered before the manager is created.
                RemoteConfigRegistry.register(LauncherSharedRemoteConfig(context))
                // The manager is built before the manifest extensions load. Extensions go into the
                // shared RemoteConfigRegistry.extensions list, so the manager is created without
                // them.
                val manager = RemoteConfigRegistry()
                val log = Logger.tree
                log.tag("RemoteConfig")
                log.debug("initRemoteConfig: ")
                // Extensions are classes named by manifest meta data whose value is "<package>.config_extension"
                val packageName = context.applicationContext.packageName
                val extensionValue = "$packageName.config_extension"
                // Without PackageManager.GET_META_DATA, metaData is null. A
                // lookup failure or a null result falls back to an empty bundle, so no extensions
                // load.
                val bundle: BaseBundle = runCatching {
                    context.applicationContext.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
                }.onFailure { e ->
                    val failureLog = Logger.tree
                    failureLog.tag("RemoteConfig")
                    failureLog.error(e, "getMetaData: failed to get meta data")
                }.getOrNull() ?: Bundle(0)
                val keys = bundle.keySet()
                // Each key is tried on its own, so a missing class or a failing constructor is
                // logged and the remaining keys are still checked.
                for (key in keys) {
                    runCatching {
                        val value = bundle.get(key)
                        if ((value as? String) == extensionValue) {
                            // The named class needs a constructor taking a single Context. An
                            // instance that is not a RemoteConfigExtension is created but not added.
                            val extension = Class.forName(key).getDeclaredConstructor(Context::class.java)
                                .newInstance(context.applicationContext)
                            if (extension is RemoteConfigExtension) {
                                RemoteConfigRegistry.extensions.add(extension)
                            }
                            // This debug line is logged once the value matches, even when the
                            // instance was not a RemoteConfigExtension and was skipped.
                            val addedLog = Logger.tree
                            addedLog.tag("RemoteConfig")
                            addedLog.debug("initRemoteConfig: added extension from meta data: $key")
                        }
                    }.onFailure { e ->
                        val failureLog = Logger.tree
                        failureLog.tag("RemoteConfig")
                        failureLog.error(e, "initRemoteConfig: failed to add extension from meta data")
                    }
                }
                // Refresh the remote config every 12 hours while connected
                val interval = Duration.ofHours(12L)
                // A zero initial delay lets the first run start as soon as the network constraint
                // is met.
                val initialDelay: Duration? = Duration.ofMillis(0L)
                val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                // Finished work results are kept for at least 10000 ms, that is 10 seconds.
                val retention = Duration.ofMillis(10000L)
                val builder = PeriodicWorkRequest.Builder(RemoteConfigWorker::class.java, interval)
                builder.setInputData(Data.Builder().build())
                if (initialDelay != null) {
                    builder.setInitialDelay(initialDelay)
                }
                builder.keepResultsForAtLeast(retention)
                builder.setConstraints(constraints)
                // With KEEP, if work under this unique name is already enqueued, the existing
                // schedule stays and this request is dropped. Resolving this definition again
                // therefore does not restart the 12-hour cycle.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                    "app-RemoteConfigWorker",
                    ExistingPeriodicWorkPolicy.KEEP,
                    builder.build()
                )
                return manager
            }

            17 -> {
                val scope = p1 as Scope
                val context = scope.get<Context>()
                // WorkerParameters has to be resolvable from the scope, so this definition only
                // works where the worker's parameters are supplied to Koin.
                val parameters = scope.get<WorkerParameters>()
                val manager = scope.get<RemoteConfigRegistry>()
                // The worker receives the RemoteConfigRegistry from kind 16, so resolving it also
                // runs that registration and scheduling if it has not run yet.
                return RemoteConfigWorker(context, parameters, manager)
            }

            18 -> {
                val scope = p1 as Scope
                val application = scope.get<Application>()
                return BillingService(application)
            }

            19 -> {
                val scope = p1 as Scope
                val context = scope.get<Context>()
                val store = scope.get<SettingsStore>()
                return SettingsManager(context, store)
            }

            20 -> {
                val scope = p1 as Scope
                scope.get<Context>()
                val client = scope.get<OkHttpClient>()
                // Building under LocationApiProvider.LOCK makes concurrent resolutions run one at
                // a time. Each call still creates a new Retrofit instance and API proxy.
                return synchronized(LocationApiProvider.LOCK) {
                    Retrofit.Builder()
                        .baseUrl("https://location.example/api/v1/")
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(Gson()))
                        .build()
                        .create(LocationApis::class.java)
                }
            }

            21 -> {
                val scope = p1 as Scope
                val context = scope.get<Context>()
                val builder = OkHttpClient.Builder()
                // Connect and read each time out after 10 seconds; write and call timeouts keep
                // the OkHttp defaults.
                builder.connectTimeout(10L, TimeUnit.SECONDS)
                builder.readTimeout(10L, TimeUnit.SECONDS)
                val logging = HttpLoggingInterceptor()
                // BASIC logs only request and response lines, without headers or bodies, and only
                // in debuggable builds. Release builds log nothing.
                logging.level = if (AppInfo.isDebuggable(context)) {
                    HttpLoggingInterceptor.Level.BASIC
                } else {
                    HttpLoggingInterceptor.Level.NONE
                }
                builder.addInterceptor(logging)
                return builder.build()
            }

            22 -> {
                val scope = p1 as Scope
                scope.get<Context>()
                return ComponentFactory(0)
            }

            23 -> {
                val scope = p1 as Scope
                scope.get<WeatherApi>()
                return RemoteWeatherSource()
            }

            24 -> {
                val scope = p1 as Scope
                scope.get<ForecastApi>()
                return ForecastCache(0)
            }

            25 -> {
                val scope = p1 as Scope
                scope.get<AppConfig>()
                scope.get<WeatherLocalSource>()
                scope.get<WeatherPreferences>()
                return WeatherRepository()
            }

            26 -> {
                val scope = p1 as Scope
                val client = scope.get<OkHttpClient>()
                // This uses the OkHttpClient from the scope, so it shares the timeouts and logging
                // of whichever client is registered, such as the one from kind 21.
                return ForecastApi(client)
            }

            27 -> {
                val scope = p1 as Scope
                val client = scope.get<OkHttpClient>()
                // Shares the same scoped OkHttpClient as the forecast and location APIs.
                return SearchApi(client)
            }

            28 -> {
                val scope = p1 as Scope
                val builder = Room.databaseBuilder(
                    scope.get<Context>(),
                    WeatherDatabase::class.java,
                    "weather-homescreen-database"
                )
                // Only this migration is registered. Any other version change falls back to the
                // destructive rebuild set below, wiping cached weather data.
                builder.addMigrations(DatabaseMigration(3, 4, 0))
                return builder
                    .setAutoCloseTimeout(5L, TimeUnit.MINUTES)
                    .fallbackToDestructiveMigration()
                    .build()
            }

            else -> {
                // Any kind not handled above, including negative ones, ends up here and returns
                // the WeatherDatabase DAO.
                val scope = p1 as Scope
                // Depends on the WeatherDatabase built by kind 28 being registered in the same
                // scope.
                return scope.get<WeatherDatabase>().weatherDao()
            }
        }
    }
}

/**
 * The Logger receiver is ignored and only Timber.tag is called. Timber applies that tag to the
 * next log call only, which is why each tag call here is followed right away by one debug or error
 * call.
 */
private fun Logger.tag(tag: String) = Timber.tag(tag)
