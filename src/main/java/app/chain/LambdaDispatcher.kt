package app.chain

import android.content.Context
import app.analytics.Analytics
import app.analytics.TrackerBase
import app.context.ContextProvider
import app.init.DefinitionLambda
import app.platform.PlatformEntry
import applinks.DeferredAppLinks
import com.ralvolia.core.barcode.data.BarcodeDatabase
import com.ralvolia.core.barcode.viewmodel.BarcodeViewModel
import com.ralvolia.core.config.RemoteConfigWorker
import com.ralvolia.core.weather.database.WeatherDao
import com.ralvolia.core.weather.database.WeatherDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.barcode.BarcodeDao
import app.barcode.BarcodeRepository
import app.lambdas.DispatchLambda
import app.text.StringFormatter
import com.mobilefuse.sdk.AdController
import com.mobilefuse.sdk.network.model.AdmMediaType
import factory.ComponentFactory
import location.LocationApis
import manager.SettingsManager
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.workmanager.dsl.worker
import org.koin.core.module.Module
import remoteconfig.RemoteConfigRegistry as RemoteConfigManager
import weatherapi.ForecastApi
import weatherapi.SearchApi
import weathercache.ForecastCache
import weatherrepo.WeatherRepository
import weathersource.RemoteWeatherSource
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
                StringFormatter.appendClassName(kotlin.jvm.internal.C_2.a, closure.javaClass, StringBuilder("    "))
            }
            1 -> {
                value as MutableMap<String, Any>
                // substringAfterLast('.') keeps only the last segment, so the stored value is
                // "WRITE_EXTERNAL_STORAGE".
                value["permission"] = "android.permission.WRITE_EXTERNAL_STORAGE".substringAfterLast('.')
                Unit
            }
            2 -> {
                value as Module
                value.single { DefinitionLambda(8).invoke(this, it) as DeferredAppLinks }
                value.single { DefinitionLambda(9).invoke(this, it) as List<TrackerBase> }
                // Analytics is created at start whatever the module's own flag says.
                value.single(createdAtStart = true) { DefinitionLambda(10).invoke(this, it) as Analytics }
                Unit
            }
            3 -> {
                value as Module
                value.single { DefinitionLambda(12).invoke(this, it) as BarcodeDatabase }
                value.single { DefinitionLambda(13).invoke(this, it) as BarcodeDao }
                value.single { DefinitionLambda(14).invoke(this, it) as BarcodeRepository }
                // A new BarcodeViewModel for every owner that asks for one.
                value.viewModel { DefinitionLambda(15).invoke(this, it) as BarcodeViewModel }
                Unit
            }
            4 -> {
                value as Module
                value.single(createdAtStart = true) { DefinitionLambda(16).invoke(this, it) as RemoteConfigManager }
                // The worker is qualified by its class name, as WorkManager asks for it.
                value.worker { DefinitionLambda(17).invoke(this, it) as RemoteConfigWorker }
                Unit
            }
            5 -> {
                value as Module
                // Kind 6 is loaded as a module of its own next to this one.
                value.single { DefinitionLambda(19).invoke(this, it) as SettingsManager }
                value.single { DefinitionLambda(20).invoke(this, it) as LocationApis }
                Unit
            }
            6 -> {
                value as Module
                value.single { DefinitionLambda(21).invoke(this, it) as OkHttpClient }
                value.factory { DefinitionLambda(22).invoke(this, it) as ComponentFactory }
                Unit
            }
            7 -> {
                value as Module
                // Kinds 5 and 6 are loaded as modules of their own; kind 8 is declared here.
                LambdaDispatcher(8).invoke(value)
                value.single { DefinitionLambda(23).invoke(this, it) as RemoteWeatherSource }
                value.single { DefinitionLambda(24).invoke(this, it) as ForecastCache }
                value.single { DefinitionLambda(25).invoke(this, it) as WeatherRepository }
                value.single { DefinitionLambda(26).invoke(this, it) as ForecastApi }
                value.single { DefinitionLambda(27).invoke(this, it) as SearchApi }
                Unit
            }
            8 -> {
                value as Module
                value.single { DefinitionLambda(28).invoke(this, it) as WeatherDatabase }
                value.single { DefinitionLambda(29).invoke(this, it) as WeatherDao }
                Unit
            }
            9 -> {
                AdController.d(value as AdmMediaType)
            }
            10 -> {
                AdController.b(value as AdmMediaType)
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
            18 -> {
                value as lb.a_2
                // Five names are registered in this order, each paired with DispatchLambda kinds
                // 12 to 16.
                lb.a_2.a(value, "JsonPrimitive", ob.l(DispatchLambda(12)))
                lb.a_2.a(value, "JsonNull", ob.l(DispatchLambda(13)))
                lb.a_2.a(value, "JsonLiteral", ob.l(DispatchLambda(14)))
                lb.a_2.a(value, "JsonObject", ob.l(DispatchLambda(15)))
                lb.a_2.a(value, "JsonArray", ob.l(DispatchLambda(16)))
                Unit
            }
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
