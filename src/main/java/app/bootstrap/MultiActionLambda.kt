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
import androidx.compose.foundation.lazy.LazyListScope as LazyScope
import app.barcode.BarcodeParser
import app.dispatch.LambdaDispatcher as BindingLambda
import androidx.core.content.ContextCompat as ResourceCompat
import androidx.compose.runtime.DisposableEffectScope as EffectScope
import app.payload.PayloadBase
import org.koin.core.KoinApplication as DiApplication
import org.koin.core.registry.InstanceRegistry as DiContainer
import org.koin.core.definition.BeanDefinition as BindingDefinition
import org.koin.core.definition.Kind as DefinitionKind
import kotlin.Pair as DefinitionPair
import cache.MemoryCache as AdsHelper
import lifecycle.ApplicationMonitor as SharedService
import com.ralvolia.core.iap.BillingService as BillingProvider
import org.koin.core.module.Module as CoreIapModule
import factory.ComponentFactory as r0_2
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import app.chain.withIncluded
import org.koin.dsl.bind
import app.di.factory.SingleInstanceFactories
import app.di.registry.ServiceRegistry
import kotlin.reflect.KClass
import app.dispatch.HandlerDispatcher
import app.barcode.BarcodeEntity as EntityRecord
import app.events.PendingValue
import app.events.ValueTarget
import app.holder.CardHolder
import app.holder.ThemeHolder
import app.http.BarcodeHeaders
import app.actions.Reporter
import app.http.ScopeHeaders
import app.init.DefinitionLambda
import org.koin.core.logger.Logger as DiLogger
import org.koin.core.logger.Level as LogLevel
import org.koin.core.module.Module as DefinitionModule
import app.chain.LambdaDispatcher as ModuleDeclaration
import app.result.ResultListener
import app.runtime.ContentLambda
import app.scanner.ui.BarcodeListFragment
import app.scanner.ui.HeaderLambda
import app.scanner.ui.ItemGroup
import app.scanner.ui.ItemLambda
import app.scanner.ui.OpenResultLambda
import app.scanner.ui.ScannerFragment
import app.scanner.ui.ScannerFragment2
import app.theme.ThemeUtils
import app.util.ActivityUtils
import com.applovin.impl.Q0_2
import com.braze.models.push.BrazeNotificationPayload
import com.ralvolia.core.customtabs.compose.`CustomTabsManagerKt$CustomTabsManager$connection$1$1`
import com.ralvolia.core.customtabs.compose.customTabsConnectionEffect
import com.ralvolia.core.iap.BillingService
import com.ralvolia.qrscanner.app.ScannerApplication
import com.google.android.material.timepicker.MaterialTimePicker
import easy.launcher.qrscanner.ScannerResultActivity
import easy.launcher.qrscanner.view.ContentDateLayout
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

    /**
     * Each kind casts p1, firstArg and secondArg to its own types. Values built for one kind
     * passed with another kind throw ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Fills the push tracking map with the same keys BrazePushSubscriber uses. Nulls
            // become "", so every key is always present.
            0 -> {
                val props = p1 as MutableMap<String, Any>
                val deeplink = firstArg as String?; props["deeplink"] = deeplink ?: ""
                val payload = secondArg as BrazeNotificationPayload
                val notificationCategory = payload.notificationCategory; props["category"] = notificationCategory ?: ""
                val campaignId = payload.campaignId; props["campaign_id"] = campaignId ?: ""
                val notificationChannelId = payload.notificationChannelId; props["channel_id"] = notificationChannelId ?: ""
                val pushUniqueId = payload.pushUniqueId; props["push_id"] = pushUniqueId ?: ""
                Unit
            }
            // The optional onFocus callback runs first, then the required delegate, both with the
            // same argument.
            1 -> {
                val onFocus = firstArg as ((Any?) -> Any?)?
                onFocus?.invoke(p1)
                val delegate = secondArg as ((Any?) -> Any?)
                delegate(p1)
                Unit
            }
            // Headers are copied into p1 and prepare() is called before the action is dispatched,
            // so the dispatched action carries the filled headers.
            2 -> {
                val defaultParams = p1 as ScopeHeaders
                val toMap = firstArg as BarcodeHeaders
                for ((key, value) in toMap.headerMap) defaultParams.appendAll(key, value)
                val extra = secondArg as PayloadBase
                extra.prepare()
                Reporter.instance.dispatch(Action(defaultParams, 3))
                Unit
            }
            3 -> {
                p1 as Throwable?
                val content = firstArg as HandlerDispatcher
                content.handler.removeCallbacks(secondArg as ResultListener)
                Unit
            }
            4 -> {
                customTabsConnectionEffect(
                    firstArg as Context,
                    secondArg as `CustomTabsManagerKt$CustomTabsManager$connection$1$1`,
                    p1 as EffectScope,
                )
            }
            // Declares the Android context and loads the application's modules.
            5 -> {
                // The context module is loaded alone, with override allowed, before the rest. The
                // remaining modules then load with the application's own allowOverride setting.
                val koinApplication = p1 as DiApplication
                val APP_CODE = ScannerApplication.defaultCode
                val self = firstArg as ScannerApplication
                val moduleList = koinApplication.container
                val logLevel = LogLevel.INFO
                val logger = moduleList.logger as DiLogger
                // Messages are only produced when the logger's level admits INFO.
                if (logger.level.compareTo(logLevel) <= 0) {
                    logger.log(logLevel, "[init] declare Android Context")
                }
                val contextModule = DefinitionModule(false)
                BindingLambda(self, 8).invoke(contextModule)
                moduleList.loadModules(listOf(contextModule), true, false)

                val adsModule = DefinitionModule(false)
                val adsFactory = SingleInstanceFactories.create(
                    BindingDefinition(Scopes.root, AdsHelper::class, null, DefinitionLambda(7), DefinitionKind.Singleton),
                    adsModule,
                )
                // The ads factory joins eagerInstances only when its module reports
                // createdAtStart.
                if (adsModule.createdAtStart) {
                    adsModule.eagerInstances.add(adsFactory)
                }

                val eagerModule = DefinitionModule(true)
                ModuleDeclaration(2).invoke(eagerModule)

                val serviceModule = DefinitionModule(false)
                val serviceFactory = SingleInstanceFactories.create(
                    BindingDefinition(
                        Scopes.root,
                        SharedService::class,
                        null,
                        DefinitionLambda(r0_2(4), 11),
                        DefinitionKind.Singleton,
                    ),
                    serviceModule,
                )
                // Unlike the ads and billing factories, the SharedService factory is added to
                // eagerInstances without checking the module flag.
                serviceModule.eagerInstances.add(serviceFactory)
                Bindings.bind(DefinitionPair(serviceModule, serviceFactory), SharedService::class)

                val commonModule = DefinitionModule(false)
                ModuleDeclaration(3).invoke(commonModule)
                val dataModule = DefinitionModule(false)
                ModuleDeclaration(4).invoke(dataModule)

                CoreIapModule()
                val billingModule = DefinitionModule(false)
                val billingFactory = SingleInstanceFactories.create(
                    BindingDefinition(Scopes.root, BillingService::class, null, DefinitionLambda(18), DefinitionKind.Singleton),
                    billingModule,
                )
                if (billingModule.createdAtStart) {
                    billingModule.eagerInstances.add(billingFactory)
                }
                // The BillingService definition is also bound to BillingProvider, so it can be
                // resolved by either type.
                Bindings.bind(DefinitionPair(billingModule, billingFactory), BillingProvider::class)

                val featureModule = DefinitionModule(false)
                ModuleDeclaration(5).invoke(featureModule)
                val viewModule = DefinitionModule(false)
                ModuleDeclaration(6).invoke(viewModule)
                val appModule = DefinitionModule(false)
                ModuleDeclaration(7).invoke(appModule)

                // The module passed in secondArg is loaded first, ahead of every module built
                // above.
                val list = listOf(
                    secondArg as DefinitionModule,
                    adsModule,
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
                // Both branches load the same list with the same flags. This branch only adds
                // timing.
                if (logger.level.compareTo(logLevel) <= 0) {
                    // Measures how long loading the modules takes.
                    val mark = TimeSource.Monotonic.markNow()
                    moduleList.loadModules(list, allowOverride, false)
                    val elapsed = mark.elapsedNow()
                    // Elapsed microseconds are divided by 1000 to give fractional milliseconds, so
                    // 1500 µs reads as 1.5 ms.
                    val msg = "Started " +
                        ((moduleList.store as DiContainer).store as ConcurrentHashMap<*, *>).size +
                        " definitions in " + elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0 + " ms"
                    logger.log(logLevel, msg)
                } else {
                    moduleList.loadModules(list, allowOverride, false)
                }
                Unit
            }
            6 -> {
                p1 as Throwable?
                val throwable = (secondArg as PendingValue).value
                (firstArg as ValueTarget).deliver(throwable)
                Unit
            }
            7 -> {
                // Each group adds a header item keyed by group.key, then one item per entry keyed
                // "type_<name>". For example, a type named QR gives "type_QR", so two items
                // sharing a type get the same key.
                val items = p1 as LazyScope
                val handler = firstArg as List<ItemGroup>
                for (group in handler) {
                    items.item(key = group.key, content = ContentLambda(2016149253, HeaderLambda(group, 0), true))
                    for (item in group.items) {
                        items.item(key = "type_${item.type.name}", content = ContentLambda(-1793781267, ItemLambda(item, secondArg as ScannerFragment, 0), true))
                    }
                }
                Unit
            }
            8 -> {
                // Entity items are keyed "entity_<kind>_<id>". For example, kind 1 and id 7 give
                // "entity_1_7". The map's insertion order decides the order of headers.
                val items = p1 as LazyScope
                val handler = firstArg as LinkedHashMap<Any?, Any?>
                for (entry in handler.entries) {
                    items.item(key = entry.key, content = ContentLambda(138616447, HeaderLambda(entry, 1), true))
                    for (item in entry.value as Iterable<EntityRecord>) {
                        items.item(key = "entity_${item.kind}_${item.id}", content = ContentLambda(-1595081645, ItemLambda(item, secondArg as BarcodeListFragment, 1), true))
                    }
                }
                Unit
            }
            // Scanning is stopped and the event tracked before any navigation. Then an
            // interstitial is shown if one is ready, else an app-open ad if allowed, else the
            // result screen opens directly. Every path carries the barcode id p1.
            9 -> {
                val self = firstArg as ScannerFragment2
                val result = secondArg as BarcodeParser
                p1 as Long
                val appHelper = self.appHelper
                // Locks on appHelper so stop() cannot interleave with other code holding the same
                // lock.
                if (appHelper != null) synchronized(appHelper) { appHelper.stop() }
                self.binding?.scanner?.pause()
                Analytics.hub.track(
                    "barcode_scanned",
                    LinkedHashMap<String, Any>().apply {
                        put("format", result.formatName)
                        put("type", result.type)
                    },
                )
                if (self.interstitialAd?.isReady == true) {
                    self.audioSink = com.google.android.exoplayer2.audio.d_2(self, p1 /* barcode_id */, 2)
                    self.interstitialAd!!.showAd()
                } else {
                    val ad = AppOpenAdManager.sharedCache.getInstance(self.requireActivity())
                    if (ad.isAdReady(self.getString(2132017227), ActivityUtils.resolve(self.requireActivity()))) {
                        AppOpenAdManager.sharedCache.getInstance(self.requireActivity()).showAd(
                            adUnitId = self.getString(2132017227),
                            screenName = ActivityUtils.resolve(self.requireActivity()),
                            onDismissCallback = OpenResultLambda(self, p1 /* barcode_id */),
                        )
                    } else {
                        val clazz = ScannerResultActivity::class.java
                        val context = self.requireActivity()
                        context.startActivity(Intent(context, clazz).setData(null).putExtras(Bundle().apply {
                            putLong("barcode_id", p1 /* barcode_id */)
                        }))
                    }
                }
                Unit
            }
            10 -> {
                p1 as Long
                // p1 is read as epoch milliseconds in UTC, and the positive-button listener
                // receives this calendar.
                val startTime = TimeZone.getTimeZone("UTC").let { tz ->
                    Calendar.getInstance(tz).apply { timeInMillis = p1 /* startTime */ }
                }
                val self = firstArg as ContentDateLayout
                val picker = MaterialTimePicker.Builder()
                    .setInputMode(0)
                    .setNegativeButtonText(android.R.string.cancel)
                    .setPositiveButtonText(android.R.string.ok)
                    .build()
                picker.addOnPositiveButtonClickListener(Q0_2(startTime, picker, self, 4))
                val onClickListener = secondArg as FragmentActivity
                // "time_picker" is the tag the dialog is added under in the activity's fragment
                // manager.
                picker.show(onClickListener.supportFragmentManager, "time_picker")
                Unit
            }
            11 -> {
                // Colours are read from p1 by attribute index. getColor falls back to its default
                // argument when the index is undefined.
                val obtainStyledAttributes = p1 as TypedArray
                val holder = firstArg as ThemeHolder
                val childrenTextColor = obtainStyledAttributes.getColorStateList(3)
                holder.childrenText.setTextColor(childrenTextColor)

                val headerTextColor = obtainStyledAttributes.getColorStateList(2)
                holder.headerText.setTextColor(headerTextColor)

                val textDescPerfectFree = obtainStyledAttributes.getColorStateList(2)
                holder.descText.setTextColor(textDescPerfectFree)

                val context1 = secondArg as Context
                // The divider falls back to the theme attribute, and to the colour resource when
                // the theme does not supply it.
                holder.divider.setBackgroundColor(
                    obtainStyledAttributes.getColor(
                        1,
                        ThemeUtils.resolveColor(
                            context1,
                            2130968579,
                            ResourceCompat.getColor(context1, 2131099675),
                        ),
                    ),
                )

                val infoColor = obtainStyledAttributes.getColorStateList(7)
                holder.infoText.setTextColor(infoColor)

                val contentColor = obtainStyledAttributes.getColorStateList(7)
                holder.contentText.setTextColor(contentColor)

                val childInfoPerfectFree = obtainStyledAttributes.getColorStateList(7)
                holder.childInfoText.setTextColor(childInfoPerfectFree)
                Unit
            }
            else -> {
                val obtainStyledAttributes = p1 as TypedArray
                val holder = firstArg as CardHolder
                val context1 = secondArg as Context
                // The card background uses the same fallback chain as the dividers: the styled
                // value, then the theme attribute, then the colour resource.
                holder.card.setCardBackgroundColor(
                    obtainStyledAttributes.getColor(
                        0,
                        ThemeUtils.resolveColor(
                            context1,
                            2130968578,
                            ResourceCompat.getColor(context1, 2131099673),
                        ),
                    ),
                )
                // The ripple colour is read only after the background has been set on the card.
                holder.rippleColor = holder.card.getRippleColor()

                val headerTextColor = obtainStyledAttributes.getColorStateList(6)
                holder.headerText.setTextColor(headerTextColor)

                val textDescPerfectFree = obtainStyledAttributes.getColorStateList(5)
                holder.descText.setTextColor(textDescPerfectFree)

                val context2 = secondArg as Context
                holder.divider.setBackgroundColor(
                    obtainStyledAttributes.getColor(
                        4,
                        ThemeUtils.resolveColor(
                            context2,
                            2130968582,
                            ResourceCompat.getColor(context2, 2131099675),
                        ),
                    ),
                )

                val systemMessagePerfectFree = obtainStyledAttributes.getColorStateList(5)
                holder.systemMessageText.setTextColor(systemMessagePerfectFree)

                val context3 = secondArg as Context
                holder.secondDivider.setBackgroundColor(
                    obtainStyledAttributes.getColor(
                        4,
                        ThemeUtils.resolveColor(
                            context3,
                            2130968582,
                            ResourceCompat.getColor(context3, 2131099675),
                        ),
                    ),
                )

                val textMessagePerfectFree = obtainStyledAttributes.getColorStateList(5)
                holder.messageText.setTextColor(textMessagePerfectFree)

                val tv_bottom_message = obtainStyledAttributes.getColorStateList(5)
                holder.bottomMessageText.setTextColor(tv_bottom_message)
                Unit
            }
        }
    }
}

// Koin 3.1.6 under the names the start lambda uses.
private object Scopes {
    val root get() = ServiceRegistry.rootQualifier
}

private object Bindings {
    fun bind(definition: DefinitionPair<Module, InstanceFactory<*>>, clazz: KClass<*>) = definition.bind(clazz)
}

private val KoinApplication.container get() = koin

// Koin's own default: a later definition of a type replaces an earlier one.
private val KoinApplication.allowOverride get() = true

private fun Koin.loadModules(modules: List<Module>, allowOverride: Boolean, createEagerInstances: Boolean) {
    loadModules(modules.flatMap { it.withIncluded() }, allowOverride)
    if (createEagerInstances) createEagerInstances()
}

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
private val Koin.store get() = instanceRegistry

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
private val DiContainer.store get() = instances

// History rows are keyed by the list they were saved to (history or favourites) and their id.
private val EntityRecord.kind get() = source

// Material 1.4.0's time picker has no button-text setters; its buttons already read OK and Cancel.
@Suppress("UNUSED_PARAMETER")
private fun MaterialTimePicker.Builder.setNegativeButtonText(text: Int) = this

@Suppress("UNUSED_PARAMETER")
private fun MaterialTimePicker.Builder.setPositiveButtonText(text: Int) = this

// The shrinker's name for BeepManager's synchronized playBeepSoundAndVibrate(): the saved scan is confirmed with a beep.
private fun com.google.zxing.client.android.BeepManager.stop() = playBeepSoundAndVibrate()
