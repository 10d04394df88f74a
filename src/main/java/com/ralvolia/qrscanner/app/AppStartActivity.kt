/*
 * Runs the launch sequence behind the splash screen: terms screen, optional paywall, a fullscreen
 * welcome ad, then the scanner's main screen. onCreate picks the path from isMonetized and the
 * stored terms acceptance. WelcomeActivity's result sets a flag that onPostResume acts on, and
 * showing the paywall sets a second flag that the next onPostResume handles. loadFullscreenAd
 * stores the ad on the object from Ad.Data.getInstance(), and showFullscreenAd reads it back from
 * there. startupPending holds the splash until one path clears it.
 */
package com.ralvolia.qrscanner.app

import ads.Ad
import app.ads.WelcomeAdController as AppOpenAd
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralvolia.core.ads.config.AdsRemoteConfig
import com.ralvolia.core.iap.ui.PremiumActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.initLocalConfig
import easy.launcher.qrscanner.ScannerMainActivity
import app.ads.welcome.AdMobAppOpenProvider as CpmFullscreenAd
import app.ads.welcome.AppLovinAppOpenProvider as FallbackFullscreenAd
import app.ads.welcome.AdSource as FullscreenAd
import kotlinx.coroutines.launch
import app.ads.startup.AdsInitializer as Ads
import monetization.isMonetized
import network.isNetworkConnected
import preferences.prefs
import remoteconfig.RemoteConfigExtension
import timber.log.Timber
import java.lang.ref.SoftReference

class AppStartActivity : PremiumActivity() {
	// ================================================================================
	// VARIABLES
	// ================================================================================
	private val welcomeResultLauncher = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
	) { result ->
		Timber.d("welcomeResultLauncher: resultCode=${result.resultCode}")
		// Handle the result. Accepted terms are continued in onPostResume.
		if (result.resultCode == RESULT_OK) {
			// Activity results arrive before the activity resumes, so this flag is read in the
			// onPostResume that follows.
			resumeFromTermsAccepted = true
		} else {
			// Leaving the terms screen without RESULT_OK closes this launcher too.
			finish()
		}
	}
	
	private var startupPending = true
	private var resumeFromTermsAccepted = false
	private var resumeFromPaywall = false
	
	// The ads SDK queues its listeners by soft reference: this keeps the queued one while the screen lives.
	private var adsInitializedListener: (() -> Unit)? = null
	
	private var premiumState = PremiumActivity.PremiumState.DENIED
	
	// ================================================================================
	// FUNCTIONS
	// ================================================================================
	private fun isTermsAccepted(): Boolean {
		val termsAccepted = prefs().get("terms_accepted", false)
		Timber.d("termsAccepted: $termsAccepted")
		
		return termsAccepted
	}
	
	/**
	 * Calls then right away when offline or when a matching ad is already loaded or loading.
	 * Otherwise it hands then to the new ad's load.
	 */
	private fun loadFullscreenAd(then: () -> Unit) {
		Timber.d("loadFullscreenAd: ")
		val data = Ad.Data.getInstance()
		val application = applicationContext as Application
		
		val adUnit = getString(R.string.ad_id_welcome_fullscreen)
		val fallbackAdUnit = getString(R.string.ad_placement_welcome)
		
		val notifyFinish = then::invoke
		if (!isNetworkConnected(application)) {
			notifyFinish()
			return
		}
		
		// An ad already loaded or loading for the same units and placement is reused.
		if (data.adUnit == adUnit && data.fallbackAdUnit == fallbackAdUnit && data.placement == "welcome") {
			val currentAd = data.appOpenAd
			if (currentAd?.ad != null || currentAd?.isLoading == true) {
				notifyFinish()
				return
			}
		}
		// Reaching here means the units or placement differ, or the matching ad is neither loaded
		// nor loading, so the old ad is destroyed and replaced.
		data.appOpenAd?.destroy()
		data.adUnit = adUnit
		data.fallbackAdUnit = fallbackAdUnit
		data.placement = "welcome"
		
		// The CPM map is parsed from the stored remote config JSON and cached on AdsRemoteConfig.
		// A parse failure gives an empty map that is not cached, so the next call parses again.
		var cpms = AdsRemoteConfig.adMobCpms
		if (cpms == null) {
			cpms = try {
				val json = RemoteConfigExtension.getPreferences(application).getString("admob_cpms", null)
				if (json != null) {
					val token = object : TypeToken<Map<String, Double>>() {}
					val parsed = Gson().fromJson<Map<String, Double>>(json, token.type)
					AdsRemoteConfig.adMobCpms = parsed
					parsed
				} else {
					null
				}
			} catch (e: Exception) {
				Timber.e(e, "getAdmobCpms: failed to parse config, ${e.message}")
				emptyMap()
			}
		}
		// A map of {adUnit: 2.5} gives a floor of 2.5. A missing key, a null map or the empty map
		// after a failed parse gives Double.MAX_VALUE.
		val floorCpm = cpms?.get(adUnit) ?: Double.MAX_VALUE
		
		// The providers go in this list order: the floored provider for adUnit first, then the
		// fallback provider for the placement.
		val appOpenAd = AppOpenAd(
			arrayListOf<FullscreenAd>(CpmFullscreenAd(adUnit, floorCpm), FallbackFullscreenAd(fallbackAdUnit))
		)
		// Loading runs in the process lifecycle scope, so it is not cancelled when this activity
		// is destroyed.
		ProcessLifecycleOwner.get().lifecycleScope.launch {
			appOpenAd.load(application, notifyFinish)
		}
		data.appOpenAd = appOpenAd
	}
	
	/**
	 * Returns true when an ad is loaded or still loading. In that case this method itself shows
	 * the ad, or starts the main screen if nothing is ready. On false, starting the main screen is
	 * left to the caller.
	 */
	private fun showFullscreenAd(): Boolean {
		Timber.d("showFullscreenAd: ")
		val currentAd = Ad.Data.getInstance().appOpenAd
		
		if (currentAd?.ad != null || currentAd?.isLoading == true) {
			Timber.d("showFullscreenAd: app open ad shown")
			val data = Ad.Data.getInstance()
			val notifyFinish = {
				startMainActivity()
			}
			val appOpenAd = data.appOpenAd
			if (appOpenAd != null) {
				Timber.d("showAd: ")
				val error = runCatching {
					val ad = appOpenAd.ad
					if (ad != null) {
						ad.show(this) {
							appOpenAd.destroy()
							notifyFinish()
						}
					} else {
						Timber.w("showAd: no ad to show")
						notifyFinish()
					}
				}.exceptionOrNull()
				if (error != null) {
					Timber.e(error, "showAd: failed to show, ${error.message}")
					notifyFinish()
				}
			} else {
				notifyFinish()
			}
			return true
			
		} else {
			Timber.d("showFullscreenAd: no ad ready")
			return false
		}
	}
	
	private fun showWelcomeIfNeeded() {
		Timber.d("showWelcomeIfNeeded: ")
		// Unaccepted terms open WelcomeActivity, and welcomeResultLauncher handles its result. The
		// splash stays up meanwhile because startupPending is still true.
		if (!isTermsAccepted()) {
			val intent = Intent(this, WelcomeActivity::class.java)
			welcomeResultLauncher.launch(intent)
			
		} else {
			startupPending = false
			if (!showFullscreenAd()) {
				startMainActivity()
			}
		}
	}
	
	private fun startMainActivity() {
		Timber.d("startMainActivity: ")
		val intent = Intent(this, ScannerMainActivity::class.java).apply {
			data = null
			putExtras(Bundle().apply {
				putBoolean("include_settings", true)
			})
		}
		startActivity(intent)
		prefs().put("start.completed", true)
		finish()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		val splashScreen = installSplashScreen()
		// The splash screen stays visible until startup is done.
		splashScreen.setKeepOnScreenCondition { startupPending }
		super.onCreate(savedInstanceState)
		
		initLocalConfig(this)
		
		// When isMonetized is true, the terms check runs at once. Accepted terms first wait for
		// ads setup and an ad load. Unaccepted terms go to the welcome screen.
		if (isMonetized(this)) {
			showWelcomeIfNeeded()
			
		} else if (isTermsAccepted()) {
			Timber.d("onCreate: waiting for ads initialization")
			val listener: () -> Unit = {
				loadFullscreenAd {
					showWelcomeIfNeeded()
				}
			}
			Timber.d("addOnMobileAdsSdkInitializedListener: listener=$listener")
			// ScannerApplication starts Ads.initialize at process start. If initialization already
			// reports done, the listener runs now; otherwise it waits in Ads.initializedListeners.
			if (Ads.isInitialized.get()) {
				listener()
			} else {
				adsInitializedListener = listener
				Ads.initializedListeners.add(SoftReference(listener))
			}
		} else {
			Timber.d("onCreate: no consent for ads")
			Timber.d("checkPremiumState: ")
			lifecycleScope.launch {
				showWelcomeIfNeeded()
			}
		}
	}
	
	override fun onDestroy() {
		Timber.d("onDestroy: ")
		
		val data = Ad.Data.getInstance()
		data.appOpenAd?.destroy()
		data.appOpenAd = null
		
		super.onDestroy()
	}
	
	override fun onPostResume() {
		super.onPostResume()
		Timber.d("onResume: ")
		
		if (resumeFromTermsAccepted) {
			Timber.d("onResume: from terms accepted")
			resumeFromTermsAccepted = false
			Timber.d("resumeFromTermsAccepted: ")
			// With a subscription offered and premiumState not GRANTED, the paywall is shown and
			// the splash released. The ad step then waits for the return from the paywall.
			if (premiumSubscriptionAvailable && premiumState != PremiumActivity.PremiumState.GRANTED) {
				Timber.d("resumeFromTermsAccepted: show paywall")
				onShowPremiumBottomSheetDialog(
					null,
					"welcome",
					R.drawable.ic_premium_intro2,
					getString(R.string.bs_premium_description2)
				)
				resumeFromPaywall = true
				startupPending = false
				
			} else if (!showFullscreenAd()) {
				startMainActivity()
			}
			
		} else if (resumeFromPaywall) {
			Timber.d("onResume: from paywall")
			resumeFromPaywall = false
			Timber.d("resumeFromPaywall: ")
			// The splash was released when the paywall opened, so the launcher layout is shown
			// here while the ad loads.
			View.inflate(this, R.layout.activity_scanner_launcher, null).also {
				addContentView(
					it,
					ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
					)
				)
			}
			
			lifecycleScope.launch {
				loadFullscreenAd {
					startupPending = false
					if (!showFullscreenAd()) {
						startMainActivity()
					}
				}
			}
		}
	}
}
