package com.ralvolia.qrscanner.app

import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import databinding.ActivityWelcomeBinding
import preferences.prefs

class WelcomeActivity : AppCompatActivity() {
	// ================================================================================
	// FUNCTIONS
	// ================================================================================
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Defaults to canceled, so any exit other than the agree button makes AppStartActivity
		// finish.
		setResult(RESULT_CANCELED)
		
		// Back presses are consumed; the screen is left through the agree button.
		onBackPressedDispatcher.addCallback {
		}
		
		val binding = DataBindingUtil.setContentView<ActivityWelcomeBinding>(this, R.layout.activity_welcome)
		binding.lifecycleOwner = this
		setSupportActionBar(binding.toolbar)
		binding.textPrivacyPolicy.movementMethod = LinkMovementMethod()
		binding.buttonAgree.setOnClickListener {
			// The only place RESULT_OK is set; the acceptance is kept for later starts.
			prefs().put("terms_accepted", true)
			prefs().put("welcome.completed", true)
			setResult(RESULT_OK)
			finish()
		}
	}
}
