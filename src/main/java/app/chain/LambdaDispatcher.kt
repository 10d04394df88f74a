/*
 * Acts as one function object whose work depends on the kind it was built with. Seven kinds fill a
 * Koin Module with singleton and factory definitions. The other kinds do small conversions, such
 * as choosing a serializer, capitalising a string or reading a JSON object. Module kinds pass each
 * singleton BeanDefinition through SingleInstanceFactories.create, usually add it to
 * eagerInstances only when the module is createdAtStart, and bind it to a type. Kinds 5 and 7
 * first build fresh modules by invoking other kinds and attach them as included modules. Each kind
 * casts value to the type it expects, so a mismatched argument throws a cast exception.
 */
@file:OptIn(InternalSerializationApi::class)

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
import app.di.factory.SingleInstanceFactories
import app.di.registry.ServiceRegistry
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
import ezvcard.property.Note
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass
import androidx.work.ListenableWorker
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind

// Runs one of several small lambda bodies, chosen by [kind].
class LambdaDispatcher(private val kind: Int) : (Any?) -> Any? {
    /**
     * value is untyped on purpose. Kinds that only change their argument return Unit, and the rest
     * return the converted result.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Only the closure's runtime class name is used, after four leading spaces, so a
                // lambda class named X gives "    X".
                val closure = value as Function3<*, *, *, *>
                StringBuilder("    ").append(closure.javaClass.name).toString()
            }
            1 -> {
                value as MutableMap<String, Any>
                // substringAfterLast('.') keeps the text after the final dot, so the stored entry
                // is WRITE_EXTERNAL_STORAGE without the package prefix.
                value["permission"] = "android.permission.WRITE_EXTERNAL_STORAGE".substringAfterLast('.')
                Unit
            }
            2 -> {
                value as Module
                // One ComponentFactory(23) is shared by the first two definitions. Analytics gets a
                // DefinitionLambda without a provider.
                val provider = ComponentFactory(23)
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, DeferredAppLinks::class, null, DefinitionLambda(provider, 8), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    // bind also registers the definition under the given type for lookups. Here
                    // that type is the same class the definition declares.
                    Pair(value, def).bind(DeferredAppLinks::class)
                }
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, List::class, null, DefinitionLambda(provider, 9), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    Pair(value, def).bind(List::class)
                }
                // Unlike the two definitions above, Analytics is added to eagerInstances whatever
                // createdAtStart says, and it gets no bind.
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, Analytics::class, null, DefinitionLambda(10), Kind.Singleton), value).let { def ->
                    value.eagerInstances.add(def)
                }
                Unit
            }
            3 -> {
                value as Module
                // One ComponentFactory(6) instance is shared by BarcodeDatabase and BarcodeDao.
                // BarcodeViewModel is a Factory entry added through value.indexPrimaryType, not through SingleInstanceFactories.create.
                val provider = ComponentFactory(6)
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, BarcodeDatabase::class, null, DefinitionLambda(provider, 12), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    Pair(value, def).bind(BarcodeDatabase::class)
                }
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, BarcodeDao::class, null, DefinitionLambda(provider, 13), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    Pair(value, def).bind(BarcodeDao::class)
                }
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, BarcodeRepository::class, null, DefinitionLambda(14), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                }
                // Because it goes straight into the module index, this Factory entry never joins
                // eagerInstances, and each lookup builds a new instance.
                BeanDefinition(ServiceRegistry.rootQualifier, BarcodeViewModel::class, null, DefinitionLambda(15), Kind.Factory).let { def ->
                    value.indexPrimaryType(FactoryInstanceFactory(def))
                }
                Unit
            }
            4 -> {
                value as Module
                // RemoteConfigRegistry gets its own ComponentFactory(11) provider and is always
                // added to eagerInstances, with no createdAtStart check.
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, RemoteConfigRegistry::class, null, DefinitionLambda(ComponentFactory(11), 16), Kind.Singleton), value).let { def ->
                    value.eagerInstances.add(def)
                    Pair(value, def).bind(RemoteConfigRegistry::class)
                }
                // This Factory entry passes TypeQualifier(RemoteConfigWorker::class) as the third
                // argument, which is null in every other definition here.
                BeanDefinition(ServiceRegistry.rootQualifier, RemoteConfigWorker::class, TypeQualifier(RemoteConfigWorker::class), DefinitionLambda(17), Kind.Factory).let { def ->
                    val factory = FactoryInstanceFactory(def)
                    value.indexPrimaryType(factory)
                    // Binding the factory to ListenableWorker lets lookups for that base type find
                    // the worker as well as lookups for its own class.
                    Pair(value, factory).bind(ListenableWorker::class)
                }
                Unit
            }
            5 -> {
                value as Module
                val includedModules = arrayOf(
                    Module(false).also { LambdaDispatcher(6).invoke(it) }
                )
                // The nested kind 6 module is attached before SettingsManager and LocationApis are
                // defined in this module.
                value.includedModules.addAll(includedModules)
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, SettingsManager::class, null, DefinitionLambda(19), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    Pair(value, def).bind(SettingsManager::class)
                }
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, LocationApis::class, null, DefinitionLambda(20), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    Pair(value, def).bind(LocationApis::class)
                }
                Unit
            }
            6 -> {
                value as Module
                // OkHttpClient is the only definition here that gets a provider object, a fresh
                // ComponentFactory(3).
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, OkHttpClient::class, null, DefinitionLambda(ComponentFactory(3), 21), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    Pair(value, def).bind(OkHttpClient::class)
                }
                // ComponentFactory is registered as a Factory, so every lookup yields a new
                // instance rather than a shared one.
                BeanDefinition(ServiceRegistry.rootQualifier, ComponentFactory::class, null, DefinitionLambda(22), Kind.Factory).let { def ->
                    value.indexPrimaryType(FactoryInstanceFactory(def))
                }
                Unit
            }
            7 -> {
                value as Module
                // Included modules are fresh Module(false) instances, filled by other kinds before
                // this module's own definitions are added. Kind 7 nests kinds 5, 6 and 8, and kind
                // 5 itself nests kind 6.
                val includedModules = arrayOf(
                    Module(false).also { LambdaDispatcher(5).invoke(it) },
                    Module(false).also { LambdaDispatcher(6).invoke(it) },
                    Module(false).also { LambdaDispatcher(8).invoke(it) }
                )
                value.includedModules.addAll(includedModules)
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, RemoteWeatherSource::class, null, DefinitionLambda(23), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    Pair(value, def).bind(RemoteWeatherSource::class)
                }
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, ForecastCache::class, null, DefinitionLambda(24), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    Pair(value, def).bind(ForecastCache::class)
                }
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, WeatherRepository::class, null, DefinitionLambda(25), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    Pair(value, def).bind(WeatherRepository::class)
                }
                // ForecastApi gets no bind call, unlike the other four singletons in this module.
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, ForecastApi::class, null, DefinitionLambda(26), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                }
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, SearchApi::class, null, DefinitionLambda(27), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    Pair(value, def).bind(SearchApi::class)
                }
                Unit
            }
            8 -> {
                value as Module
                // The shared provider here is a ForecastCache rather than a ComponentFactory. The
                // database and DAO definitions both receive this same instance.
                val provider = ForecastCache(20)
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, WeatherDatabase::class, null, DefinitionLambda(provider, 28), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    Pair(value, def).bind(WeatherDatabase::class)
                }
                SingleInstanceFactories.create(BeanDefinition(ServiceRegistry.rootQualifier, WeatherDao::class, null, DefinitionLambda(provider, 29), Kind.Singleton), value).let { def ->
                    if (value.createdAtStart) value.eagerInstances.add(def)
                    Pair(value, def).bind(WeatherDao::class)
                }
                Unit
            }
            11 -> {
                value as MutableMap<String, Any>
                // Stores the current time as epoch milliseconds under "date", replacing any
                // earlier entry.
                value["date"] = System.currentTimeMillis()
                Unit
            }
            // Kinds 12 and 17 do nothing and only return Unit.
            12 -> Unit
            // Returns the Note's value cast to CharSequence. A null value fails that cast instead
            // of yielding null.
            13 -> {
                (value as Note).value as CharSequence
            }
            // For example, a class annotated @Serializable gets its generated serializer, an
            // interface without one gets a PolymorphicSerializer, and a plain class without one
            // yields null.
            14 -> {
                value as KClass<*>
                // The serializerOrNull lookup wins. The isInterface check only matters when that lookup
                // returns null, and a failed check yields null.
                value.serializerOrNull() ?: if (value.java.isInterface) PolymorphicSerializer(value) else null
            }
            // Same lookup as kind 14. When it yields null, nullable is skipped and null is
            // returned.
            15 -> {
                (value as KClass<*>).let { kClass ->
                    kClass.serializerOrNull() ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
                }?.let { serializer ->
                    (serializer as KSerializer<Any>).nullable
                }
            }
            16 -> {
                value as FirebaseRemoteConfigSettings.Builder
                // 15 minutes converts to 900 seconds as the minimum fetch interval.
                value.setMinimumFetchIntervalInSeconds(TimeUnit.MINUTES.toSeconds(15))
                // Converting seconds to seconds leaves the value unchanged, so the fetch timeout
                // is 15 seconds.
                value.setFetchTimeoutInSeconds(TimeUnit.SECONDS.toSeconds(15))
                Unit
            }
            17 -> Unit
            // Builds one JSON member from a map entry. For example, key a with JsonPrimitive(1)
            // gives a:1 with a quoted, and a string value keeps its JSON quotes because
            // JsonElement's toString renders JSON.
            19 -> {
                value as Map.Entry<String, JsonElement>
                StringBuilder().apply {
                    append(JsonPrimitive(value.key).toString())
                    // The key is quoted as a JSON string and the value goes through its toString, joined as
                    // key:value.
                    append(':')
                    append(value.value)
                }.toString()
            }
            20 -> {
                // The application context is wrapped, not the argument itself, so passing an
                // Activity still keeps the application-wide context.
                ContextProvider((value as Context).applicationContext)
            }
            21 -> {
                value as String
                // Only the first character is upper-cased, using Locale.ROOT, so "weather" becomes
                // "Weather". The empty check returns "" unchanged, where value[0] would otherwise
                // throw.
                if (value.isNotEmpty()) value[0].toString().uppercase(Locale.ROOT) + value.substring(1) else value
            }
            else -> {
                // Any kind not matched above expects a JSONObject. getString throws JSONException
                // when "platform" or "url" is absent.
                value as JSONObject
                PlatformEntry(value.getString("platform"), value.getString("url"))
            }
        }
    }

}
