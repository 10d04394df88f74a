/*
 * Checks a destination Intent passed in the extras, starts it and closes itself. onCreate accepts
 * the destination only when its explicit component is in this app's package, stores it in
 * destinationIntent and calls launchDestinationAndFinish. Any other input just finishes.
 * onPostCreate calls the same launch routine, which reads the shared destinationIntent field.
 */
package com.ralvolia.core.ads.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.applovin.mediation.nativeAds.MaxNativeAdView
import timber.log.Timber
import java.util.Locale

class NativeAdOverlayActivity : AppCompatActivity() {

	private var destinationIntent: Intent? = null

	private var adView: MaxNativeAdView? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		Timber.d("onCreate($savedInstanceState)")
		super.onCreate(savedInstanceState)
		// RESULT_OK is set before any check, so a caller that started this activity for a result
		// gets it on both the launch path and the invalid-destination path.
		setResult(RESULT_OK)

		// destination intent
		intent?.getParcelableExtra<Intent>(EXTRA_DESTINATION_INTENT)?.let { destinationIntentExtra ->

			// destination component must be in own package
			val validDestination = (destinationIntentExtra.takeIf {
				// An implicit intent has a null component and fails this check, even when its
				// package field names this app.
				it.component?.packageName == packageName
			})

			if (validDestination != null) {

				// destination name
				val destinationName = intent?.getStringExtra(EXTRA_DESTINATION_NAME)
				// The component cannot be null here because the filter above rejects intents
				// without one.
				val className = destinationName ?: validDestination.component!!.className
				className.substringAfterLast('.', className).lowercase(Locale.ROOT)

				// ready
				destinationIntent = validDestination
				Timber.tag(TAG).d("onCreate: no ad loaded")
				launchDestinationAndFinish()
				return
			}
		}

		Timber.tag(TAG).d("onCreate: invalid destination intent")
		finish()
	}

	override fun onDestroy() {
		Timber.d("onDestroy()")
		adView?.recycle()
		adView = null
		Timber.d("destroyAdLoader()")
		super.onDestroy()
	}

	override fun onPostCreate(savedInstanceState: Bundle?) {
		Timber.d("onPostCreate($savedInstanceState)")
		super.onPostCreate(savedInstanceState)
		launchDestinationAndFinish()
	}

	/* private */

	private fun launchDestinationAndFinish() {
		Timber.d("startDestinationActivityAndFinish()")
		// runCatching keeps a failing startActivity from crashing the activity; the error message
		// is logged and finish still runs.
		val e = runCatching { startActivity(destinationIntent) }.exceptionOrNull()
		if (e != null) {
			Timber.tag(TAG).e("startDestinationActivityAndFinish: error launching destination, ${e.message}")
		}
		finish()
	}

	private companion object {
		private const val TAG = "NativeAdOverlayActivity"
		private const val EXTRA_DESTINATION_NAME = "destination_name"
		private const val EXTRA_DESTINATION_INTENT = "destination_intent"
	}
}
