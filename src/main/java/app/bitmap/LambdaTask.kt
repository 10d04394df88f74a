package app.bitmap

import app.util.ListUtils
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
import app.source.Source
import app.config.Config
import app.callbacks.Callback
import T8.E_2
import nb.z_2
import nb.d0_2
import nb.y_2
import lb.g_2
import lb.j_2
import jb.a_2
import S4.i_2
import ob.c_2
import ob.q_2
import pb.n_2
import logging.AppLog
import j9.o_2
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
            0 -> return ListUtils.of(
                i9.k_2(
                    firstArg as Source?,
                    secondArg as Config?
                )
            )

            1 -> {
                AppLog.log("showAd: ad completed")
                (firstArg as Callback).invoke()
                val adController: WelcomeAdController = secondArg as WelcomeAdController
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
                (firstArg as WelcomeAdController).isLoading = false
                (secondArg as ProviderTask).invoke()
                return Unit
            }

            3 -> {
                // Path of the URL: from the first '/' after the scheme up to any query or fragment
                if ((firstArg as ArrayList<*>).isEmpty()) return ""
                val endpoint = secondArg as E_2
                val ipPort = endpoint.e
                // The search for '/' starts three characters past the length of endpoint.g.a,
                // which skips the "://" after the scheme. If that text has 5 characters, the
                // search starts at index 8.
                val start = ipPort.indexOf('/', endpoint.g.a.length + 3)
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
                val enm = firstArg as z_2
                val array = enm.a
                // The writer is sized to the number of entries in the array.
                val localWriter: d0_2 = y_2(secondArg as String?, array.size)
                for (entry in array) {
                    localWriter.j(entry.name, false)
                }
                return localWriter
            }

            11 -> {
                val settings = lb.k_2.h
                return i_2.v(
                    firstArg as String?,
                    settings,
                    arrayOf<g_2>(),
                    LambdaDispatcher(secondArg as a_2?, 28)
                )
            }

            else -> {
                val nameToProtoNumber = LinkedHashMap<String?, Int?>()
                val serializersModule = (secondArg as c_2).a.m
                val property: g_2 = firstArg as g_2
                val containsArrayNameSymbol: Boolean =
                    serializersModule && property.kind == j_2.e
                n_2.q(property, secondArg as c_2?)

                // Each key maps to the element index i2 where it was found.
                for (i2 in 0 until property.d()) {
                    val annotations = property.f(i2)
                    val namesList = ArrayList<q_2>()
                    for (obj in annotations) {
                        if (obj is q_2) {
                            namesList.add(obj)
                        }
                    }
                    val label = o_2.z0(namesList) as q_2?
                    if (label != null) {
                        val names = label.names
                        if (names != null) {
                            for (nameProto in names) {
                                var key = nameProto
                                if (containsArrayNameSymbol) {
                                    key = key.lowercase();
                                }

                                n_2.g(nameToProtoNumber, property, key, i2)
                            }
                        }
                    }
                    // The element's own name is added as a key only in lowercase mode. Otherwise
                    // the map holds only names taken from q_2 annotations.
                    val nativeName: String? =
                        if (containsArrayNameSymbol) property.e(i2).lowercase() else null
                    if (nativeName != null) {
                        n_2.g(nameToProtoNumber, property, nativeName, i2)
                    }
                }
                // An empty result is returned as emptyMap() instead of the LinkedHashMap built
                // here.
                return if (nameToProtoNumber.isEmpty()) emptyMap<String?, Int?>() else nameToProtoNumber
            }
        }
    }
}

private var WelcomeAdController.currentAd
    get() = ad
    set(value) {
        ad = value
    }

private fun app.ads.welcome.AdSource.release() = destroy()

private fun easy.launcher.qrscanner.view.ColorBarsViewGroup.setState(value: widget.ColorState) {
    state = value
}

private fun g_2.d() = elementsCount

private fun g_2.e(index: Int) = getElementName(index)

private fun g_2.f(index: Int) = getElementAnnotations(index)

private val c_2.a get() = configuration

private val kotlinx.serialization.json.JsonConfiguration.m
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    get() = decodeEnumsCaseInsensitive
