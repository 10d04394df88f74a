/*
 * Runs one of thirteen unrelated small jobs, picked by an integer code, on two untyped arguments,
 * and returns that job's result or Unit. Each branch casts firstArg and secondArg to the types it
 * needs, so an argument of another type makes the cast throw ClassCastException. The jobs cover
 * cleanup after an ad, app-bar offset wiring, colour-bar setup, URL path extraction and building
 * serialization descriptors or name maps. Branches share no state and do not call one another.
 */
package app.bitmap

import app.ads.WelcomeAdController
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
import app.lambdas.BackgroundBarListener
import app.lambdas.TintBarListener
import app.binding.Holder
import app.state.State
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Runs one of several unrelated small tasks, chosen by [kind], on [firstArg] and [secondArg].
 */
class LambdaTask(val kind: Int, val firstArg: Any?, val secondArg: Any?) : Function0<Any?> {
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        // Codes 0 to 11 have their own branches, and any other value, including a negative one,
        // falls to the last branch.
        when (kind) {
            // Wraps the two arguments as one pair in a single-element list, and both may be null.
            0 -> return listOf(
                Pair(
                    firstArg as Fetcher.Factory<*>?,
                    secondArg as KClass<*>?
                )
            )

            // The callback runs before the controller's ad is destroyed, so it still sees the ad
            // in place.
            1 -> {
                AppLog.log("showAd: ad completed")
                (firstArg as () -> Unit).invoke()
                val adController: WelcomeAdController = secondArg as WelcomeAdController
                val ad = adController.ad
                if (ad != null) {
                    ad.destroy()
                }
                // The ad is cleared even when it was already null, so the controller never
                // keeps the ad after this point.
                adController.ad = null
                return Unit
            }

            // Loading is marked finished before the follow-up task runs, so that task sees
            // isLoading as false.
            2 -> {
                (firstArg as WelcomeAdController).isLoading = false
                (secondArg as ProviderTask).invoke()
                return Unit
            }

            // Only whether firstArg is empty is checked, and its contents are never read.
            3 -> {
                // Path of the URL: from the first '/' after the scheme up to any query or fragment
                if ((firstArg as ArrayList<*>).isEmpty()) return ""
                val endpoint = secondArg as Url
                val urlText = endpoint.urlString
                // The search for '/' starts three characters past the length of endpoint.protocol.name,
                // which skips the "://" after the scheme. If that text has 5 characters, the
                // search starts at index 8.
                val start = urlText.indexOf('/', endpoint.protocol.name.length + 3)
                return if (start != -1) {
                    // A fragment or query that comes first ends the path, and with neither the
                    // path runs to the end of the text.
                    val end = urlText.indexOfAny("?#".toCharArray(), start, false)
                    if (end != -1) urlText.substring(start, end) else urlText.substring(start)
                } else ""
            }

            4 -> {
                val child: View = firstArg as View
                val lp = child.layoutParams as CoordinatorLayout.LayoutParams
                // The larger side margin is handed to the listener, so uneven margins are treated
                // as the wider one.
                val horzMargin = Math.max(lp.leftMargin, lp.rightMargin)
                // Each call adds one more listener to the app bar, and earlier ones are not
                // removed.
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
                // Background and tint bars get the same wiring: a listener holding the holder and
                // state, then the matching part of the state.
                val backgroundBars = holder.backgroundBars
                backgroundBars.listener = BackgroundBarListener(15, holder, state)
                backgroundBars.state = state.background
                val tintBars = holder.tintBars
                tintBars.listener = TintBarListener(14, holder, state)
                tintBars.state = state.tint
                // The preview is painted from the current state at once, without waiting for any
                // bar listener to fire.
                holder.previewImage.setBackgroundColor(state.background.color)
                holder.previewImage.setImageTintList(ColorStateList.valueOf(state.tint.color))
                return Unit
            }

            10 -> {
                val enm = firstArg as EnumSerializer
                val array = enm.values
                // The descriptor is sized from the value count, and then gets exactly one element
                // per enum value, named after it, in the serializer's order.
                val localWriter: PluginGeneratedSerialDescriptor = EnumDescriptor(secondArg as String?, array.size)
                for (entry in array) {
                    localWriter.addElement(entry.name, false)
                }
                return localWriter
            }

            11 -> {
                val settings = StructureKind.OBJECT
                // Builds an object-kind descriptor with no type-parameter descriptors, and the
                // dispatcher wraps the class serializer.
                return buildSerialDescriptor(
                    firstArg as String?,
                    settings,
                    arrayOf<SerialDescriptor>(),
                    LambdaDispatcher(secondArg as ClassSerializer<*>?, 28)
                )
            }

            else -> {
                // Maps alternative JSON names to element indexes, and a LinkedHashMap keeps keys
                // in insertion order.
                val nameToIndex = LinkedHashMap<String?, Int?>()
                val caseInsensitive = (secondArg as Json).configuration.decodeEnumsCaseInsensitive
                val property: SerialDescriptor = firstArg as SerialDescriptor
                // Lowercasing applies only to enum descriptors when the Json instance decodes
                // enums case-insensitively.
                val lowercaseNames: Boolean =
                    caseInsensitive && property.kind == SerialKind.ENUM
                JsonNamesMap.namingStrategy(property, secondArg as Json?)

                // For each element, names from its JsonNames annotation go in first, then in
                // lowercase mode its own lowercased name, all mapped to index i2.
                for (i2 in 0 until property.elementsCount) {
                    val annotations = property.getElementAnnotations(i2)
                    val namesList = ArrayList<JsonNames>()
                    for (obj in annotations) {
                        if (obj is JsonNames) {
                            namesList.add(obj)
                        }
                    }
                    // An element with no JsonNames annotation, or with more than one, adds no
                    // annotation names.
                    val label = namesList.singleOrNull()
                    if (label != null) {
                        val names = label.names
                        if (names != null) {
                            for (name in names) {
                                var key = name
                                if (lowercaseNames) {
                                    key = key.lowercase();
                                }

                                JsonNamesMap.putDeserializationName(nameToIndex, property, key, i2)
                            }
                        }
                    }
                    // The element's own name is added as a key only in lowercase mode. Otherwise
                    // the map holds only names taken from JsonNames annotations.
                    val nativeName: String? =
                        if (lowercaseNames) property.getElementName(i2).lowercase() else null
                    if (nativeName != null) {
                        JsonNamesMap.putDeserializationName(nameToIndex, property, nativeName, i2)
                    }
                }
                // Example: for enum elements A and B where B has JsonNames("bee"), lowercase mode
                // gives {a=0, bee=1, b=1}, otherwise {bee=1}. With no names found, an empty map is
                // returned.
                return if (nameToIndex.isEmpty()) emptyMap<String?, Int?>() else nameToIndex
            }
        }
    }
}
