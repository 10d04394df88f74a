package com.ralvolia.qrscanner.app

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralvolia.core.iap.BillingService
import com.ralvolia.core.iap.config.BillingRemoteConfig
import com.ralvolia.qrscanner.app.config.ApplicationRemoteConfig
import kotlinx.coroutines.launch
import app.ads2.AdsInitializer as Ads
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import remoteconfig.registerRemoteConfigs
import service.ScannerService

class ScannerApplication : Application() {
	// ================================================================================
	// VARIABLES
	// ================================================================================
	private val remoteConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		ApplicationRemoteConfig(this)
	}
	
	// ================================================================================
	// FUNCTIONS
	// ================================================================================
	override fun onCreate() {
		super.onCreate()
		
		// Remote configs are registered before Koin starts and ads initialize.
		registerRemoteConfigs(ApplicationRemoteConfig(this), BillingRemoteConfig(this))
		
		val appModule = module {
			single { ScannerService() }
			single { BillingService(this@ScannerApplication) }
		}
		startKoin {
			androidContext(this@ScannerApplication)
			modules(appModule)
		}
		// Initializes ads in the process scope; AppStartActivity either acts immediately if
		// Ads.isInitialized is set or waits in Ads.initializedListeners.
		ProcessLifecycleOwner.get().lifecycleScope.launch {
			Ads.initialize(this@ScannerApplication)
		}
	}
	
	companion object {
		/** The app's code in the maker's family of apps. */
		const val defaultCode = "qrscanner"
	}
}
