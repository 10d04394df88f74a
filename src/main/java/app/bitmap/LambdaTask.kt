package app.bitmap

import app.ads.AdController2
import app.dispatch.LambdaDispatcher
import app.result.OffsetListener
import com.google.android.material.appbar.AppBarLayout
import com.mobilefuse.sdk.MobileFuseBannerAd
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.mobilefuse.sdk.MobileFuseOmniAd
import com.mobilefuse.sdk.MobileFuseRewardedAd
import android.content.res.ColorStateList
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import coil3.fetch.Fetcher
import kotlin.reflect.KClass
import io.ktor.http.Url
import serialization.EnumSerializer
import serialization.PluginGeneratedSerialDescriptor
import serialization.EnumDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import serialization.ClassSerializer
import descriptorfactory.buildSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import serialization.JsonNamesMap
import logging.AppLog
import app.lambdas.BarListener
import app.lambdas.BarStateListener
import app.binding.Holder
import app.state.State

/**
 * Runs one of several unrelated small tasks, chosen by [kind], on [firstArg] and [secondArg].
 */
class LambdaTask(val kind: Int, val firstArg: Any?, val secondArg: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return listOf(
                Pair(
                    firstArg as Fetcher.Factory<*>?,
                    secondArg as KClass<*>?
                )
            )

            1 -> {
                AppLog.log("showAd: ad completed")
                (firstArg as () -> Unit).invoke()
                val adController: AdController2 = secondArg as AdController2
                val ad = adController.currentAd
                if (ad != null) {
                    ad.release()
                }
                // currentAd is cleared even when it was already null, so the controller never
                // keeps the ad after this point.
                adController.currentAd = null
                return Unit
            }

            2 -> {
                (firstArg as AdController2).adIntroductory = false
                (secondArg as ProviderTask).invoke()
                return Unit
            }

            3 -> {
                // Path of the URL: from the first '/' after the scheme up to any query or fragment
                if ((firstArg as ArrayList<*>).isEmpty()) return ""
                val endpoint = secondArg as Url
                val ipPort = endpoint.urlString
                // The search for '/' starts three characters past the length of endpoint.protocol.name,
                // which skips the "://" after the scheme. If that text has 5 characters, the
                // search starts at index 8.
                val start = ipPort.indexOf('/', endpoint.protocol.name.length + 3)
                return if (start != -1) {
                    val other: String = "?#"
                    // The path ends at the first '?' or '#' at or after start. If neither appears,
                    // it runs to the end of the string.
                    val end = ipPort.indexOfAny(other.toCharArray(), start, false)
                    if (end != -1) ipPort.substring(start, end) else ipPort.substring(start)
                } else ""
            }

            4 -> {
                val child: View = firstArg as View
                val lp = child.layoutParams as CoordinatorLayout.LayoutParams
                // The larger of the two horizontal margins is used for both sides.
                val horzMargin = Math.max(lp.leftMargin, lp.rightMargin)
                val listener = OffsetListener(horzMargin, lp, child)
                (secondArg as AppBarLayout).addOnOffsetChangedListener(listener)
                return Unit
            }

            5 -> return MobileFuseBannerAd.d(
                firstArg as MobileFuseBannerAd,
                secondArg as String?
            )

            6 -> return MobileFuseInterstitialAd.a(
                firstArg as MobileFuseInterstitialAd,
                secondArg as String?
            )

            7 -> return MobileFuseOmniAd.a(firstArg as MobileFuseOmniAd, secondArg as String?)
            8 -> return MobileFuseRewardedAd.d(
                firstArg as MobileFuseRewardedAd,
                secondArg as String?
            )

            9 -> {
                val holder: Holder = firstArg as Holder
                val state = secondArg as State
                val changeListener = BarListener(15, holder, state)
                val bt = holder.backgroundBars
                bt.listener = changeListener
                bt.setState(state.background)
                val changeListener2 = BarStateListener(14, holder, state)
                val bt2 = holder.tintBars
                bt2.listener = changeListener2
                bt2.setState(state.tint)
                holder.previewImage.setBackgroundColor(state.background.color)
                holder.previewImage.setImageTintList(ColorStateList.valueOf(state.tint.color))
                return Unit
            }

            10 -> {
                val enm = firstArg as EnumSerializer
                val array = enm.values
                // The writer is sized to the number of entries in the array.
                val localWriter: PluginGeneratedSerialDescriptor = EnumDescriptor(secondArg as String?, array.size)
                for (entry in array) {
                    localWriter.addElement(entry.name, false)
                }
                return localWriter
            }

            11 -> {
                val settings = StructureKind.OBJECT
                return buildSerialDescriptor(
                    firstArg as String?,
                    settings,
                    arrayOf<SerialDescriptor>(),
                    LambdaDispatcher(secondArg as ClassSerializer<*>?, 28)
                )
            }

            else -> {
                val nameToProtoNumber = LinkedHashMap<String?, Int?>()
                val serializersModule = (secondArg as Json).a.m
                val property: SerialDescriptor = firstArg as SerialDescriptor
                val containsArrayNameSymbol: Boolean =
                    serializersModule && property.kind == SerialKind.ENUM
                JsonNamesMap.namingStrategy(property, secondArg as Json?)

                // Each key maps to the element index i2 where it was found.
                for (i2 in 0 until property.d()) {
                    val annotations = property.f(i2)
                    val namesList = ArrayList<JsonNames>()
                    for (obj in annotations) {
                        if (obj is JsonNames) {
                            namesList.add(obj)
                        }
                    }
                    val label = namesList.singleOrNull()
                    if (label != null) {
                        val names = label.names
                        if (names != null) {
                            for (nameProto in names) {
                                var key = nameProto
                                if (containsArrayNameSymbol) {
                                    key = key.lowercase();
                                }

                                JsonNamesMap.putDeserializationName(nameToProtoNumber, property, key, i2)
                            }
                        }
                    }
                    // The element's own name is added as a key only in lowercase mode. Otherwise
                    // the map holds only names taken from JsonNames annotations.
                    val nativeName: String? =
                        if (containsArrayNameSymbol) property.e(i2).lowercase() else null
                    if (nativeName != null) {
                        JsonNamesMap.putDeserializationName(nameToProtoNumber, property, nativeName, i2)
                    }
                }
                // An empty result is returned as emptyMap() instead of the LinkedHashMap built
                // here.
                return if (nameToProtoNumber.isEmpty()) emptyMap<String?, Int?>() else nameToProtoNumber
            }
        }
    }
}

private var AdController2.currentAd
    get() = ad
    set(value) {
        ad = value
    }

private fun app.ads.appopen2.AdSource.release() = destroy()

private fun easy.launcher.qrscanner.view.ColorBarsViewGroup.setState(value: widget.ColorState) {
    state = value
}

private fun SerialDescriptor.d() = elementsCount

private fun SerialDescriptor.e(index: Int) = getElementName(index)

private fun SerialDescriptor.f(index: Int) = getElementAnnotations(index)

private val Json.a get() = configuration

private val kotlinx.serialization.json.JsonConfiguration.m
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    get() = decodeEnumsCaseInsensitive
