package app.chain

import android.content.Context
import factory.ComponentFactory
import app.analytics.Analytics
import manager.SettingsManager
import location.LocationApis
import app.barcode.BarcodeDao
import app.barcode.BarcodeRepository
import remoteconfig.RemoteConfigRegistry
import app.context.ContextProvider
import com.ralvolia.core.weather.database.WeatherDao
import app.init.DefinitionLambda
import applinks.DeferredAppLinks
import okhttp3.OkHttpClient
import app.platform.PlatformEntry
import weathersource.RemoteWeatherSource
import weathercache.ForecastCache
import weatherapi.ForecastApi
import weatherapi.SearchApi
import weatherrepo.WeatherRepository
import com.ralvolia.core.barcode.data.BarcodeDatabase
import com.ralvolia.core.barcode.viewmodel.BarcodeViewModel
import com.ralvolia.core.config.RemoteConfigWorker
import com.ralvolia.core.weather.database.WeatherDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

// Runs one of several small lambda bodies, chosen by [kind].
class LambdaDispatcher(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Each branch casts value to the type its kind expects, and a mismatched value fails with
        // ClassCastException. Branches that only mutate their argument return Unit.
        return when (kind) {
            0 -> {
                val closure = value as Function3<*, *, *, *>
                // The builder already holds four spaces, so the class name is appended after that
                // indent.
                StringBuilder("    ").append(closure.javaClass.name).toString()
            }
            1 -> {
                value as MutableMap<String, Any>
                // substringAfterLast('.') keeps only the last segment, so the stored value is
                // "WRITE_EXTERNAL_STORAGE".
                value["permission"] = "android.permission.WRITE_EXTERNAL_STORAGE".substringAfterLast('.')
                Unit
            }
            2 -> {
                value as Ub.a_2
                // One ComponentFactory(23) is shared by the first two definitions. Analytics gets a
                // DefinitionLambda without a provider.
                val provider = ComponentFactory(23)
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, DeferredAppLinks::class, null, DefinitionLambda(provider, 8), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    a.a_2.j(Qb.c_2(value, def), DeferredAppLinks::class)
                }
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, List::class, null, DefinitionLambda(provider, 9), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    a.a_2.j(Qb.c_2(value, def), List::class)
                }
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, Analytics::class, null, DefinitionLambda(10), Qb.b_2.Singleton), value).let { def ->
                    value.eagerInstances.add(def)
                }
                Unit
            }
            3 -> {
                value as Ub.a_2
                // One ComponentFactory(6) instance is shared by BarcodeDatabase and BarcodeDao.
                // BarcodeViewModel is a Factory entry added through value.indexPrimaryType, not through e_2.e.
                val provider = ComponentFactory(6)
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, BarcodeDatabase::class, null, DefinitionLambda(provider, 12), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    a.a_2.j(Qb.c_2(value, def), BarcodeDatabase::class)
                }
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, BarcodeDao::class, null, DefinitionLambda(provider, 13), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    a.a_2.j(Qb.c_2(value, def), BarcodeDao::class)
                }
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, BarcodeRepository::class, null, DefinitionLambda(14), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                }
                Qb.a_2(Xb.a_2.c, BarcodeViewModel::class, null, DefinitionLambda(15), Qb.b_2.Factory).let { def ->
                    value.indexPrimaryType(Sb.a_2(def))
                }
                Unit
            }
            4 -> {
                value as Ub.a_2
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, RemoteConfigRegistry::class, null, DefinitionLambda(ComponentFactory(11), 16), Qb.b_2.Singleton), value).let { def ->
                    value.eagerInstances.add(def)
                    a.a_2.j(Qb.c_2(value, def), RemoteConfigRegistry::class)
                }
                // This Factory entry passes Wb.c_2(RemoteConfigWorker::class) as the third
                // argument, which is null in every other definition here.
                Qb.a_2(Xb.a_2.c, RemoteConfigWorker::class, Wb.c_2(RemoteConfigWorker::class), DefinitionLambda(17), Qb.b_2.Factory).let { def ->
                    val factory = Sb.a_2(def)
                    value.indexPrimaryType(factory)
                    a.a_2.j(Qb.c_2(value, factory), l2.v_2::class)
                }
                Unit
            }
            5 -> {
                value as Ub.a_2
                val includedModules = arrayOf(
                    Ub.a_2(false).also { LambdaDispatcher(6).invoke(it) }
                )
                value.includedModules.addAll(includedModules)
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, SettingsManager::class, null, DefinitionLambda(19), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    a.a_2.j(Qb.c_2(value, def), SettingsManager::class)
                }
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, LocationApis::class, null, DefinitionLambda(20), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    a.a_2.j(Qb.c_2(value, def), LocationApis::class)
                }
                Unit
            }
            6 -> {
                value as Ub.a_2
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, OkHttpClient::class, null, DefinitionLambda(ComponentFactory(3), 21), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    a.a_2.j(Qb.c_2(value, def), OkHttpClient::class)
                }
                Qb.a_2(Xb.a_2.c, ComponentFactory::class, null, DefinitionLambda(22), Qb.b_2.Factory).let { def ->
                    value.indexPrimaryType(Sb.a_2(def))
                }
                Unit
            }
            7 -> {
                value as Ub.a_2
                // Included modules are fresh Ub.a_2(false) instances, filled by other kinds before
                // this module's own definitions are added. Kind 7 nests kinds 5, 6 and 8, and kind
                // 5 itself nests kind 6.
                val includedModules = arrayOf(
                    Ub.a_2(false).also { LambdaDispatcher(5).invoke(it) },
                    Ub.a_2(false).also { LambdaDispatcher(6).invoke(it) },
                    Ub.a_2(false).also { LambdaDispatcher(8).invoke(it) }
                )
                value.includedModules.addAll(includedModules)
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, RemoteWeatherSource::class, null, DefinitionLambda(23), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    a.a_2.j(Qb.c_2(value, def), RemoteWeatherSource::class)
                }
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, ForecastCache::class, null, DefinitionLambda(24), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    a.a_2.j(Qb.c_2(value, def), ForecastCache::class)
                }
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, WeatherRepository::class, null, DefinitionLambda(25), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    a.a_2.j(Qb.c_2(value, def), WeatherRepository::class)
                }
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, ForecastApi::class, null, DefinitionLambda(26), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                }
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, SearchApi::class, null, DefinitionLambda(27), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    a.a_2.j(Qb.c_2(value, def), SearchApi::class)
                }
                Unit
            }
            8 -> {
                value as Ub.a_2
                val provider = ForecastCache(20)
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, WeatherDatabase::class, null, DefinitionLambda(provider, 28), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    a.a_2.j(Qb.c_2(value, def), WeatherDatabase::class)
                }
                com.mbridge.msdk.video.bt.component.e_2.e(Qb.a_2(Xb.a_2.c, WeatherDao::class, null, DefinitionLambda(provider, 29), Qb.b_2.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    a.a_2.j(Qb.c_2(value, def), WeatherDao::class)
                }
                Unit
            }
            11 -> {
                value as MutableMap<String, Any>
                // Epoch milliseconds from the wall clock, so the value can jump if the device time
                // changes.
                value["date"] = System.currentTimeMillis()
                Unit
            }
            // Kinds 12 and 17 ignore value and return Unit.
            12 -> Unit
            13 -> {
                (value as r8.H_2).value as CharSequence
            }
            14 -> {
                value as KClass<*>
                // The G lookup wins. The nb.b0_2.g check only matters when that lookup returns
                // null, and a failed check yields null.
                android.support.v4.media.session.b_2.G(value) ?: if (nb.b0_2.g(value)) jb.e_2(value) else null
            }
            // Same lookup as kind 14. When it yields null, Sb.c_2.D is skipped and null is
            // returned.
            15 -> {
                (value as KClass<*>).let { kClass ->
                    android.support.v4.media.session.b_2.G(kClass) ?: if (nb.b0_2.g(kClass)) jb.e_2(kClass) else null
                }?.let { serializer ->
                    Sb.c_2.D(serializer)
                }
            }
            16 -> {
                value as FirebaseRemoteConfigSettings.Builder
                // 15 minutes becomes 900 seconds between fetches. The timeout stays 15 seconds,
                // since SECONDS.toSeconds returns its input.
                value.setMinimumFetchIntervalInSeconds(TimeUnit.MINUTES.toSeconds(15))
                value.setFetchTimeoutInSeconds(TimeUnit.SECONDS.toSeconds(15))
                Unit
            }
            17 -> Unit
            19 -> {
                value as Map.Entry<String, kotlinx.serialization.json.b_2>
                StringBuilder().apply {
                    pb.C_2.a(value.key, this)
                    // The key goes through pb.C_2.a and the value through its toString, joined as
                    // key:value.
                    append(':')
                    append(value.value)
                }.toString()
            }
            20 -> {
                // Only the application context is kept, so the wrapper never holds a shorter-lived
                // Context such as an Activity.
                ContextProvider((value as Context).applicationContext)
            }
            21 -> {
                value as String
                // Locale.ROOT keeps the upper-casing independent of the device language, so "abc"
                // gives "Abc". An empty string is returned as is rather than indexing value[0].
                if (value.isNotEmpty()) value[0].toString().uppercase(Locale.ROOT) + value.substring(1) else value
            }
            else -> {
                value as JSONObject
                // getString throws JSONException when "platform" or "url" is missing, so a partial
                // entry never yields a PlatformEntry.
                PlatformEntry(value.getString("platform"), value.getString("url"))
            }
        }
    }

}
