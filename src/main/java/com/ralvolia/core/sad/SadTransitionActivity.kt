package com.ralvolia.core.sad

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import extensions.getParcelable
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import sadtransition.TransitionController
import theme.EetColor
import theme.EetTheme

public class SadTransitionActivity : AppCompatActivity() {

	init {
		// Resolve the transition controller with this activity as its parameter
		val koin = getKoin()
		koin.get<TransitionController>(TransitionController::class, null) { parametersOf(this) }
	}

	/**
	 * The wrapped EXTRA_INTENT starts before super.finish so the next screen opens as this one
	 * closes. A failed launch is ignored and finishing still happens.
	 */
	override fun finish() {
		// Start the wrapped intent, if any, before finishing
		intent?.let { intent -> intent.getParcelable(Intent.EXTRA_INTENT, Intent::class.java) }
			?.let { intent ->
				val options = ActivityOptions.makeBasic()
				runCatching { startActivity(intent, options.toBundle()) }
			}
		super.finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// These are set before super.onCreate so content draws behind the system bars.
		WindowCompat.setDecorFitsSystemWindows(window, false)
		window.setFlags(
			WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
			WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
		)
		super.onCreate(savedInstanceState)
		setContent {
			EetTheme {
				// The activity finishes when this composition is disposed, unless it is finishing
				// already (finish() starts the wrapped intent, which must open only once) or is
				// only being recreated for a configuration change.
				DisposableEffect(Unit) {
					onDispose { if (!isFinishing && !isChangingConfigurations) finish() }
				}
				Box(
					modifier = Modifier
						.fillMaxSize()
						.background(EetColor.backgroundPrimary),
				)
			}
		}
	}
}
