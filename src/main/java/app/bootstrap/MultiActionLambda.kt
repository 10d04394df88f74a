/*
 * Packs many unrelated one-argument actions into one function type, picked by kind: filling push
 * analytics properties, chaining callbacks, preparing request headers, removing a handler
 * callback, the custom tabs connection effect, starting the app's dependency modules, delivering a
 * pending value, filling lazy lists, handling a finished scan, opening a time picker, and coloring
 * theme or card holders. Each branch casts p1, firstArg and secondArg to the types it needs, so a
 * caller must pair kind with matching arguments or the cast throws. Every branch returns Unit
 * except kind 4, which returns whatever customTabsConnectionEffect returns. The private helpers at
 * the end let the startup branch load modules together with their included modules.
 */
package app.bootstrap

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.actions.Action
import app.ads.appopen.AppOpenAdManager
import app.ads.appopen.AppOpenAdManager.Companion.showAd
import app.analytics.Analytics
import androidx.compose.foundation.lazy.LazyListScope
import app.barcode.BarcodeParser
import app.dispatch.LambdaDispatcher as BindingLambda
import androidx.core.content.ContextCompat
import androidx.compose.runtime.DisposableEffectScope
import app.payload.PayloadBase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import cache.MemoryCache
import lifecycle.ApplicationMonitor
import factory.ComponentFactory
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import app.chain.withIncluded
import org.koin.dsl.bind
import app.di.factory.SingleInstanceFactories
import app.di.registry.ServiceRegistry
import app.dispatch.HandlerDispatcher
import app.barcode.BarcodeEntity
import app.events.PendingValue
import app.events.ValueTarget
import app.holder.CardHolder
import app.holder.ThemeHolder
import app.http.RequestHeaders
import app.actions.Reporter
import app.http.HeadersBuilder
import app.init.DefinitionLambda
import org.koin.core.logger.Level
import app.chain.LambdaDispatcher as ModuleDeclaration
import app.runtime.ContentLambda
import app.scanner.ui.BarcodeListFragment
import app.scanner.ui.HeaderLambda
import app.scanner.ui.ItemGroup
import app.scanner.ui.ItemLambda
import app.scanner.ui.OpenResultLambda
import app.scanner.ui.OpenResultTask
import app.scanner.ui.ScanFragment
import app.scanner.ui.ScannerFragment
import app.theme.ThemeUtils
import app.util.ActivityUtils
import com.braze.models.push.BrazeNotificationPayload
import androidx.browser.customtabs.CustomTabsServiceConnection
import com.ralvolia.core.customtabs.compose.customTabsConnectionEffect
import com.ralvolia.core.iap.BillingService
import com.ralvolia.qrscanner.app.ScannerApplication
import com.google.android.material.timepicker.MaterialTimePicker
import easy.launcher.qrscanner.ScannerResultActivity
import easy.launcher.qrscanner.view.ContentDateLayout
import easy.launcher.qrscanner.view.TimePickerOkListener
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

/**
 * Single-argument function whose behaviour is chosen by [kind]; [firstArg] and [secondArg]
 * are the values it works on.
 */
class MultiActionLambda(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Writes the same five keys, with the same empty-string fallbacks, as the tracking
                // block in BrazePushSubscriber, replacing any values already under those keys in
                // p1.
                val props = p1 as MutableMap<String, Any>
                val deeplink = firstArg as String?; props["deeplink"] = deeplink ?: ""
                val payload = secondArg as BrazeNotificationPayload
                val notificationCategory = payload.notificationCategory; props["category"] = notificationCategory ?: ""
                val campaignId = payload.campaignId; props["campaign_id"] = campaignId ?: ""
                val notificationChannelId = payload.notificationChannelId; props["channel_id"] = notificationChannelId ?: ""
                val pushUniqueId = payload.pushUniqueId; props["push_id"] = pushUniqueId ?: ""
                Unit
            }
            1 -> {
                // onFocus may be null and is then skipped. When present it runs before delegate,
                // and both receive the same p1.
                val onFocus = firstArg as ((Any?) -> Any?)?
                onFocus?.invoke(p1)
                val delegate = secondArg as ((Any?) -> Any?)
                delegate(p1)
                Unit
            }
            2 -> {
                val headers = p1 as HeadersBuilder
                val requestHeaders = firstArg as RequestHeaders
                // Every header from requestHeaders.headerMap is copied into the builder before the
                // body is prepared and before the Action wrapping the builder is dispatched, so
                // the dispatched builder already holds them.
                for ((key, value) in requestHeaders.headerMap) headers.appendAll(key, value)
                val body = secondArg as PayloadBase
                body.prepare()
                Reporter.instance.dispatch(Action(headers, 3))
                Unit
            }
            3 -> {
                // The throwable is only type-checked. The Runnable is removed from the
                // dispatcher's handler whether p1 is null or not.
                p1 as Throwable?
                val dispatcher = firstArg as HandlerDispatcher
                dispatcher.handler.removeCallbacks(secondArg as Runnable)
                Unit
            }
            4 -> {
                customTabsConnectionEffect(
                    firstArg as Context,
                    secondArg as CustomTabsServiceConnection,
                    p1 as DisposableEffectScope,
                )
            }
            // Declares the Android context and loads the application's modules.
            5 -> {
                // Startup runs in two loads. First the context module is loaded alone. Then the
                // caller's module and the nine modules built here are loaded in one call. Neither
                // load creates eager instances.
                val koinApplication = p1 as KoinApplication
                val self = firstArg as ScannerApplication
                val koin = koinApplication.koin
                val logLevel = Level.INFO
                val logger = koin.logger
                // Messages are only produced when the logger's level admits INFO.
                if (logger.level.compareTo(logLevel) <= 0) {
                    logger.log(logLevel, "[init] declare Android Context")
                }
                val contextModule = Module(false)
                BindingLambda(self, 8).invoke(contextModule)
                // Goes through the private loadModules below, which adds each module's included
                // modules, with override allowed.
                koin.loadModules(listOf(contextModule), true, false)

                val cacheModule = Module(false)
                val cacheFactory = SingleInstanceFactories.create(
                    BeanDefinition(ServiceRegistry.rootQualifier, MemoryCache::class, null, DefinitionLambda(7), Kind.Singleton),
                    cacheModule,
                )
                // The cache factory joins eagerInstances only when its module reports
                // createdAtStart.
                if (cacheModule.createdAtStart) {
                    cacheModule.eagerInstances.add(cacheFactory)
                }

                // The only module here built with true, which Koin takes as its createdAtStart
                // flag. ModuleDeclaration(2) then fills it.
                val eagerModule = Module(true)
                ModuleDeclaration(2).invoke(eagerModule)

                val serviceModule = Module(false)
                val serviceFactory = SingleInstanceFactories.create(
                    BeanDefinition(
                        ServiceRegistry.rootQualifier,
                        ApplicationMonitor::class,
                        null,
                        DefinitionLambda(ComponentFactory(4), 11),
                        Kind.Singleton,
                    ),
                    serviceModule,
                )
                // Unlike the cache and billing factories, the ApplicationMonitor factory is added to
                // eagerInstances without checking the module flag.
                serviceModule.eagerInstances.add(serviceFactory)
                Pair(serviceModule, serviceFactory).bind(ApplicationMonitor::class)

                val commonModule = Module(false)
                ModuleDeclaration(3).invoke(commonModule)
                val dataModule = Module(false)
                ModuleDeclaration(4).invoke(dataModule)

                val billingModule = Module(false)
                val billingFactory = SingleInstanceFactories.create(
                    BeanDefinition(ServiceRegistry.rootQualifier, BillingService::class, null, DefinitionLambda(18), Kind.Singleton),
                    billingModule,
                )
                if (billingModule.createdAtStart) {
                    billingModule.eagerInstances.add(billingFactory)
                }
                // The BillingService definition is also bound to BillingService as a secondary type.
                Pair(billingModule, billingFactory).bind(BillingService::class)

                val featureModule = Module(false)
                ModuleDeclaration(5).invoke(featureModule)
                val viewModule = Module(false)
                ModuleDeclaration(6).invoke(viewModule)
                val appModule = Module(false)
                ModuleDeclaration(7).invoke(appModule)

                // Load order follows this list, with secondArg first. Because override is allowed,
                // a type defined again in any later module replaces the definition from secondArg.
                val list = listOf(
                    secondArg as Module,
                    cacheModule,
                    eagerModule,
                    serviceModule,
                    commonModule,
                    dataModule,
                    billingModule,
                    featureModule,
                    viewModule,
                    appModule,
                )
                val allowOverride = koinApplication.allowOverride
                if (logger.level.compareTo(logLevel) <= 0) {
                    // Measures how long loading the modules takes.
                    val mark = TimeSource.Monotonic.markNow()
                    koin.loadModules(list, allowOverride, false)
                    val elapsed = mark.elapsedNow()
                    // The count covers every entry in Koin's instance registry, including those
                    // from the context module loaded earlier. Elapsed microseconds divided by 1000
                    // give fractional milliseconds; for example, 1534 µs reads as 1.534 ms.
                    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
                    val msg = "Started " +
                        koin.instanceRegistry.instances.size +
                        " definitions in " + elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0 + " ms"
                    logger.log(logLevel, msg)
                } else {
                    // Without INFO logging the same load runs untimed, so both paths leave the
                    // registry in the same state.
                    koin.loadModules(list, allowOverride, false)
                }
                Unit
            }
            // p1 only has to be a Throwable or null and is otherwise ignored. The value held by
            // the PendingValue is what reaches the ValueTarget.
            6 -> {
                p1 as Throwable?
                val throwable = (secondArg as PendingValue).value
                (firstArg as ValueTarget).deliver(throwable)
                Unit
            }
            7 -> {
                // Each group emits its header item, keyed by group.key, followed by one item per
                // entry keyed "type_" plus the entry's type name. Lazy list keys must be unique,
                // so a type name may appear only once across all groups.
                val items = p1 as LazyListScope
                val groups = firstArg as List<ItemGroup>
                for (group in groups) {
                    items.item(key = group.key, content = ContentLambda(2016149253, HeaderLambda(group, 0), true))
                    for (item in group.items) {
                        // secondArg is cast only inside this inner loop, so when no group has
                        // items it is never checked.
                        items.item(key = "type_${item.type.name}", content = ContentLambda(-1793781267, ItemLambda(item, secondArg as ScannerFragment, 0), true))
                    }
                }
                Unit
            }
            8 -> {
                // Entity items are keyed "entity_<source>_<id>" (source 0: scanned, 1: created). For
                // example, source 1 and id 7 give "entity_1_7". The map's insertion order decides the
                // order of headers.
                val items = p1 as LazyListScope
                val sections = firstArg as LinkedHashMap<Any?, Any?>
                for (entry in sections.entries) {
                    items.item(key = entry.key, content = ContentLambda(138616447, HeaderLambda(entry, 1), true))
                    // entry.value must be an Iterable of BarcodeEntity. The cast is unchecked, so
                    // a wrong element type fails only when an item's fields are read.
                    for (item in entry.value as Iterable<BarcodeEntity>) {
                        items.item(key = "entity_${item.source}_${item.id}", content = ContentLambda(-1595081645, ItemLambda(item, secondArg as BarcodeListFragment, 1), true))
                    }
                }
                Unit
            }
            // Handles a saved scan, with p1 as its barcode id. Feedback and tracking come first.
            // Then exactly one of three routes runs: an interstitial ad, an app-open ad, or a
            // direct start of ScannerResultActivity.
            9 -> {
                val self = firstArg as ScanFragment
                val result = secondArg as BarcodeParser
                p1 as Long
                val beepManager = self.beepManager
                // The saved scan is confirmed with a beep. Locks on beepManager so the beep cannot
                // interleave with other code holding the same lock.
                if (beepManager != null) synchronized(beepManager) { beepManager.playBeepSoundAndVibrate() }
                // Null-safe: with no binding or no scanner the pause is skipped, and the rest of
                // the branch still runs.
                self.binding?.scanner?.pause()
                Analytics.hub.track(
                    "barcode_scanned",
                    LinkedHashMap<String, Any>().apply {
                        put("format", result.formatName)
                        put("type", result.type)
                    },
                )
                if (self.interstitialAd?.isReady == true) {
                    // The OpenResultTask holding the barcode id is stored on the fragment before
                    // the interstitial is shown.
                    self.openResultTask = OpenResultTask(self, p1 /* barcode_id */, 2)
                    self.interstitialAd!!.showAd()
                } else {
                    val ad = AppOpenAdManager.sharedCache.getInstance(self.requireActivity())
                    // Readiness is checked for the ad unit from the string resource and the screen
                    // name resolved from the activity. The same pair is passed to showAd, and
                    // OpenResultLambda receives the barcode id for when the ad is dismissed.
                    if (ad.isAdReady(self.getString(2132017227), ActivityUtils.resolve(self.requireActivity()))) {
                        AppOpenAdManager.sharedCache.getInstance(self.requireActivity()).showAd(
                            adUnitId = self.getString(2132017227),
                            screenName = ActivityUtils.resolve(self.requireActivity()),
                            onDismissCallback = OpenResultLambda(self, p1 /* barcode_id */),
                        )
                    } else {
                        val clazz = ScannerResultActivity::class.java
                        val context = self.requireActivity()
                        // With no ad ready, the result activity starts at once. setData(null)
                        // leaves the intent without data, so the id travels only as the
                        // "barcode_id" long extra.
                        context.startActivity(Intent(context, clazz).setData(null).putExtras(Bundle().apply {
                            putLong("barcode_id", p1 /* barcode_id */)
                        }))
                    }
                }
                Unit
            }
            10 -> {
                p1 as Long
                // p1 is read as epoch milliseconds in a UTC calendar, so its hour and minute
                // fields are UTC values, not local ones.
                val startTime = TimeZone.getTimeZone("UTC").let { tz ->
                    Calendar.getInstance(tz).apply { timeInMillis = p1 /* startTime */ }
                }
                val self = firstArg as ContentDateLayout
                // Uses clock input mode. The two button-text calls resolve to the no-op extensions
                // at the end of this file and leave the builder unchanged.
                val picker = MaterialTimePicker.Builder()
                    .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                    .setNegativeButtonText(android.R.string.cancel)
                    .setPositiveButtonText(android.R.string.ok)
                    .build()
                // TimePickerOkListener receives the UTC calendar, the picker and the layout, and
                // is tied only to the OK button.
                picker.addOnPositiveButtonClickListener(TimePickerOkListener(startTime, picker, self, 4))
                val activity = secondArg as FragmentActivity
                picker.show(activity.supportFragmentManager, "time_picker")
                Unit
            }
            11 -> {
                // Colors are taken from the TypedArray by index. Header and description text share
                // index 2, and info, content and child info text share index 7.
                val attributes = p1 as TypedArray
                val holder = firstArg as ThemeHolder
                val childrenTextColor = attributes.getColorStateList(3)
                holder.childrenText.setTextColor(childrenTextColor)

                val headerTextColor = attributes.getColorStateList(2)
                holder.headerText.setTextColor(headerTextColor)

                val descTextColor = attributes.getColorStateList(2)
                holder.descText.setTextColor(descTextColor)

                val context = secondArg as Context
                // The divider color falls back in two steps: TypedArray index 1 if set, otherwise
                // the result of ThemeUtils.resolveColor, which is itself given a color resource as
                // its default.
                holder.divider.setBackgroundColor(
                    attributes.getColor(
                        1,
                        ThemeUtils.resolveColor(
                            context,
                            2130968579,
                            ContextCompat.getColor(context, 2131099675),
                        ),
                    ),
                )

                val infoColor = attributes.getColorStateList(7)
                holder.infoText.setTextColor(infoColor)

                val contentColor = attributes.getColorStateList(7)
                holder.contentText.setTextColor(contentColor)

                val childInfoTextColor = attributes.getColorStateList(7)
                holder.childInfoText.setTextColor(childInfoTextColor)
                Unit
            }
            else -> {
                // Reached for every kind not matched above, including negative values, and colors
                // a CardHolder. The background comes from index 0 and header text from index 6.
                // Description, system message, message and bottom message text all share index 5.
                val attributes = p1 as TypedArray
                val holder = firstArg as CardHolder
                val context = secondArg as Context
                holder.card.setCardBackgroundColor(
                    attributes.getColor(
                        0,
                        ThemeUtils.resolveColor(
                            context,
                            2130968578,
                            ContextCompat.getColor(context, 2131099673),
                        ),
                    ),
                )
                // Read only after the background color has been set, so the holder keeps the
                // card's ripple color from that point.
                holder.rippleColor = holder.card.getRippleColor()

                val headerTextColor = attributes.getColorStateList(6)
                holder.headerText.setTextColor(headerTextColor)

                val descTextColor = attributes.getColorStateList(5)
                holder.descText.setTextColor(descTextColor)

                // Both dividers use index 4 with the same fallback chain, so they always end up
                // the same color.
                holder.divider.setBackgroundColor(
                    attributes.getColor(
                        4,
                        ThemeUtils.resolveColor(
                            context,
                            2130968582,
                            ContextCompat.getColor(context, 2131099675),
                        ),
                    ),
                )

                val systemMessageTextColor = attributes.getColorStateList(5)
                holder.systemMessageText.setTextColor(systemMessageTextColor)

                holder.secondDivider.setBackgroundColor(
                    attributes.getColor(
                        4,
                        ThemeUtils.resolveColor(
                            context,
                            2130968582,
                            ContextCompat.getColor(context, 2131099675),
                        ),
                    ),
                )

                val messageTextColor = attributes.getColorStateList(5)
                holder.messageText.setTextColor(messageTextColor)

                val bottomMessageTextColor = attributes.getColorStateList(5)
                holder.bottomMessageText.setTextColor(bottomMessageTextColor)
                Unit
            }
        }
    }
}

// Koin's own default: a later definition of a type replaces an earlier one.
private val KoinApplication.allowOverride get() = true

/**
 * Expands each module into itself plus its included modules before handing the flat list to Koin.
 * Eager instances are created only when asked for, and every call in this file passes false.
 */
private fun Koin.loadModules(modules: List<Module>, allowOverride: Boolean, createEagerInstances: Boolean) {
    loadModules(modules.flatMap { it.withIncluded() }, allowOverride)
    if (createEagerInstances) createEagerInstances()
}

// Material 1.4.0's time picker has no button-text setters; its buttons already read OK and Cancel.
@Suppress("UNUSED_PARAMETER")
private fun MaterialTimePicker.Builder.setNegativeButtonText(text: Int) = this

@Suppress("UNUSED_PARAMETER")
private fun MaterialTimePicker.Builder.setPositiveButtonText(text: Int) = this
