package com.ralvolia.core.ads.activity

import app.ads.appopen.AppOpenAdManager
import app.ads.appopen.AppOpenAdShowCoroutine
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AppOpenAdActivity : Activity() {

	lateinit var extraDestinationIntent: Intent
	lateinit var extraAdUnitId: String
	lateinit var extraScreenName: String

	val appOpenAdManager = lazy { AppOpenAdManager.sharedCache.getInstance(this) }

	override fun onCreate(savedInstanceState: Bundle?) {
		// The splash screen is installed before super.onCreate. Its exit listener can fire after
		// onCreate has finished this activity early, so it checks launchAllowed first.
		installSplashScreen().apply {
			// The splash stays until the destination was started, so only one path starts it.
			setKeepOnScreenCondition { launchAllowed }
			setOnExitAnimationListener { splashScreenViewProvider ->

				// remove the splash screen
				splashScreenViewProvider.remove()

				// check if launch was allowed
				if (!launchAllowed) return@setOnExitAnimationListener

				// This is reached only while launchAllowed is true, so every lateinit extra was
				// set; otherwise reading it would throw.
				startActivity(extraDestinationIntent)
			}
		}

		super.onCreate(savedInstanceState)

		// get adUnitId from intent extra
		getIntent()?.getStringExtra("ad_unit_id")?.let { adUnitIdExtra ->
			extraAdUnitId = adUnitIdExtra
		} ?: run {
			Timber.d("onCreate: adUnitIdExtra is null")
			launchAllowed = false
			finish()
			return
		}

		// get screenName from intent extra
		getIntent()?.getStringExtra("screen_name")?.let { screenNameExtra ->
			extraScreenName = screenNameExtra
		} ?: run {
			Timber.d("onCreate: screenNameExtra is null")
			launchAllowed = false
			finish()
			return
		}

		// get destinationIntent from intent extra
		getIntent()?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let { destinationIntentExtra ->
			extraDestinationIntent = destinationIntentExtra
		} ?: run {
			Timber.d("onCreate: destinationIntentExtra is null")
			launchAllowed = false
			finish()
			return
		}

		// check destinationIntent: an explicit component decides where it goes, else the package
		if ((extraDestinationIntent.component?.packageName ?: extraDestinationIntent.`package`) != packageName) {
			Timber.d("onCreate: destinationIntentExtra is not own package")
			launchAllowed = false
			finish()
			return
		}

		// log
		Timber.d("onCreate: $extraAdUnitId, $extraScreenName")
		CoroutineScope(Dispatchers.Default).launch(block = AppOpenAdShowCoroutine(this))
	}

	override fun onDestroy() {
		// onCreate can finish before these lateinit fields are assigned, and reading them then
		// would throw. Calling value creates the manager if it was never used.
		if (::extraAdUnitId.isInitialized && ::extraScreenName.isInitialized) {
			appOpenAdManager.value.destroyAd(extraAdUnitId, extraScreenName)
		}
		super.onDestroy()
	}

	/* private */

	var launchAllowed = true
}
